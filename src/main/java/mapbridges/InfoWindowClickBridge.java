/*
 * Serves the map renderer's binder call for an info window tap. The marker binder becomes a
 * MapMarker and goes to the InfoClickListener, and the reply carries no result.
 */
package mapbridges;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import mapdelegates.MarkerDelegateStub;

import mapevents.InfoClickListener;

import mapmodel.MapMarker;

/** Passes the map renderer's info window taps (code 1, with the marker) to the listener. */
public final class InfoWindowClickBridge extends Binder implements IInterface {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnInfoWindowClickListener";
    public final InfoClickListener listener;

    public InfoWindowClickBridge(InfoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Any other code is reported as unhandled.
        if (code != 1) return false;
        data.enforceInterface(DESCRIPTOR);
        // The listener runs before the reply is written, so it finishes within the call.
        listener.onInfoClick(new MapMarker(MarkerDelegateStub.asInterface(data.readStrongBinder())));
        reply.writeNoException();
        return true;
    }
}
