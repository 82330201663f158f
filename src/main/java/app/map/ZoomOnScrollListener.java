/*
 * Turns rotary-encoder scroll on a map fragment's view into camera zoom. The scroll value is
 * negated, scaled by the platform's vertical scroll factor and divided by 100. It is then packed
 * into a zoom camera update through the shared camera update factory binder and sent to the
 * fragment's map delegate. Any other motion event is left unhandled.
 */
package app.map;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapdelegates.ParcelCodec;

import checks.Checks;

import com.google.android.gms.internal.ads.z9_2;

import helpers.Tasks;

import mapdelegates.MapDelegateProxy;

import mapview.MapController;

import androidx.core.view.ViewConfigurationCompat;

import wrapping.ObjectHandle;
import wrappers.ObjectHolder;

public final class ZoomOnScrollListener implements View.OnGenericMotionListener {
    public final PoiMapFragment fragment;

    public ZoomOnScrollListener(PoiMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final boolean onGenericMotion(View view, MotionEvent motionEvent) {
        // Only scroll actions from a rotary encoder are handled; anything else returns false so
        // the view's default handling continues.
        if (((motionEvent.getAction() == MotionEvent.ACTION_SCROLL) && motionEvent.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER))) {
            // Negated, so a positive axis value becomes a negative zoom step.
            float scroll = -motionEvent.getAxisValue(MotionEvent.AXIS_SCROLL);
            ViewConfiguration configuration = ViewConfiguration.get(fragment.requireContext());
            Context context = fragment.requireContext();
            float factor;
            // ViewConfiguration offers the scaled factor from API 26; older devices use the compat
            // helper with the context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                factor = configuration.getScaledVerticalScrollFactor();
            } else {
                factor = ViewConfigurationCompat.getScaledVerticalScrollFactor(configuration, context);
            }
            float scaled = factor * scroll;
            MapController map = fragment.googleMap;
            // Example: an axis value of 1.0 with a factor of 64 gives -64 scaled and a zoom change
            // of -0.64.
            float amount = scaled / 100.0F;
            // Zoom camera update built through the camera update factory binder (code 5)
            ObjectHandle update;
            try {
                z9_2 factory = Tasks.cameraUpdateFactory;
                // Fails with this message if the factory was never set, before any parcel is
                // built.
                Checks.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                Parcel parcel = factory.P();
                parcel.writeFloat(amount);
                Parcel reply = factory.O(parcel, 5);
                ObjectHandle wrapped = ObjectHolder.fromBinder(reply.readStrongBinder());
                // The reply is recycled only after its binder has been read.
                reply.recycle();
                Checks.checkPresent(wrapped);
                update = wrapped;
            } catch (RemoteException e) {
                // Binder failures are rethrown unchecked, so they propagate out of the motion
                // handler.
                throw new RuntimeRemoteException(e);
            }
            // Camera update applied through the map delegate binder (code 4)
            try {
                z9_2 delegate = (MapDelegateProxy) map.delegate;
                Parcel parcel = delegate.P();
                ParcelCodec.writeBinder(parcel, update);
                delegate.S2(parcel, 4);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // Returning true consumes the event, even when the zoom change is zero.
            return true;
        }
        return false;
    }
}
