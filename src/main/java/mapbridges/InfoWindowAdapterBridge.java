/*
 * Serves the map renderer's binder call for a marker's info window contents. The incoming marker
 * binder is wrapped in a MapMarker, the POI adapter builds the view, and that view goes back
 * wrapped as a binder.
 */
package mapbridges;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.mapui.PoiInfoWindowAdapter;

import mapdelegates.MarkerDelegateStub;

import mapmodel.MapMarker;

import wrappers.ObjectHolder;

/** Answers the map renderer's request for a marker's info window (code 1) with the adapter's view. */
public final class InfoWindowAdapterBridge extends Binder implements IInterface {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IInfoWindowAdapter";
    public final PoiInfoWindowAdapter adapter;

    public InfoWindowAdapterBridge(PoiInfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Other codes are reported as unhandled.
        if (code != 1) return false;
        // Throws SecurityException when the caller's interface token differs.
        data.enforceInterface(DESCRIPTOR);
        MapMarker marker = new MapMarker(MarkerDelegateStub.asInterface(data.readStrongBinder()));
        // The no-exception header must come before the result, since the reading side expects it
        // first.
        reply.writeNoException();
        reply.writeStrongBinder(new ObjectHolder(adapter.getInfoContents(marker)));
        return true;
    }
}
