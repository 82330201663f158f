package helpers;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.fragment.app.u_2;

import checks.Checks;

import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import mapdelegates.ParcelCodec;

import mapview.CameraChange;

import wrappers.ObjectHolder;

/**
 * The app's helpers for screens and maps; common.MapUtils and common.UnitConverter of the first
 * commit are this class.
 */
public final class Tasks {
    // The map renderer's camera update factory, set when the first map view is created.
    public static z9_2 cameraUpdateFactory;

    private Tasks() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static CharSequence join(CharSequence delimiter, Iterable<?> parts) {
        return TextUtils.join(delimiter, parts);
    }

    public static CameraChange newLatLngZoom(LatLng latLng, float zoom) {
        Parcel data = cameraFactory().P();
        ParcelCodec.writeParcelable(data, latLng);
        data.writeFloat(zoom);
        return newCameraUpdate(data, 8);
    }

    /** Fits bounds into the map view, paddingPx inside each edge; the view must have a size. */
    public static CameraChange newBoundsUpdate(LatLngBounds bounds, int paddingPx) {
        Parcel data = cameraFactory().P();
        ParcelCodec.writeParcelable(data, bounds);
        data.writeInt(paddingPx);
        return newCameraUpdate(data, 10);
    }

    private static z9_2 cameraFactory() {
        return Checks.checkNotNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
    }

    private static CameraChange newCameraUpdate(Parcel data, int code) {
        try {
            Parcel reply = cameraFactory().O(data, code);
            CameraChange update = new CameraChange(Checks.checkPresent(ObjectHolder.fromBinder(reply.readStrongBinder())));
            reply.recycle();
            return update;
        } catch (RemoteException e) { throw new u_2(e); }
    }
}
