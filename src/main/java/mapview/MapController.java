/*
 * Turns the app's map calls into calls on MapDelegateProxy: each method fills the Parcel from P()
 * and passes it with a fixed code, to O when a reply is read and otherwise to S2. Both camera
 * moves go through send, which writes the update's handle. The location source is wrapped in an
 * ObjectHolder and the listener in an InfoWindowClickBridge before being written. The UI settings
 * handle is fetched once and kept, and every RemoteException is rethrown unchecked as
 * RuntimeRemoteException.
 */
package mapview;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapbridges.InfoWindowClickBridge;

import mapdelegates.MapDelegateProxy;
import mapdelegates.ParcelCodec;
import mapdelegates.UiSettingsDelegateProxy;

import mapevents.InfoClickListener;

import mapsettings.UiSettingsHandle;

import wrappers.ObjectHolder;

/**
 * The app's handle to one map; each call goes to the map renderer through delegate.
 */
public final class MapController {
    public final MapDelegateProxy delegate;
    private UiSettingsHandle uiSettings;

    public MapController(MapDelegateProxy delegate) {
        this.delegate = delegate;
    }

    public CameraPosition getCameraPosition() {
        try {
            Parcel reply = delegate.O(delegate.P(), 1);
            // This reply carries the CameraPosition with no leading null flag, unlike
            // MapMarker.getPosition, so it is read at once.
            CameraPosition position = CameraPosition.CREATOR.createFromParcel(reply);
            reply.recycle();
            return position;
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }

    public void moveTo(CameraChange update) {
        send(4, update);
    }

    public void animateTo(CameraChange update) {
        send(5, update);
    }

    /**
     * moveTo and animateTo differ only in the code they pass here; update must not be null, since
     * its handle is read unconditionally.
     */
    private void send(int code, CameraChange update) {
        try {
            Parcel data = delegate.P();
            ParcelCodec.writeBinder(data, update.handle);
            delegate.S2(data, code);
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }

    /** 1 is the plain map and 4 the satellite map with labels. */
    public void setMapType(int mapType) {
        try {
            Parcel data = delegate.P();
            data.writeInt(mapType);
            delegate.S2(data, 16);
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }

    public void setLocationSource(LocationSource source) {
        try {
            Parcel data = delegate.P();
            ParcelCodec.writeBinder(data, source == null ? null : new ObjectHolder(source));
            delegate.S2(data, 24);
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }

    public UiSettingsHandle getUiSettings() {
        // The handle is fetched on the first call and kept in uiSettings, so later calls return
        // the same handle without calling O again. A failure leaves the field null, so the next
        // call tries again.
        if (uiSettings == null) {
            try {
                Parcel reply = delegate.O(delegate.P(), 25);
                uiSettings = new UiSettingsHandle(new UiSettingsDelegateProxy(reply.readStrongBinder()));
                reply.recycle();
            } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
        }
        return uiSettings;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        try {
            delegate.S2(delegate.P(), 14);
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }

    public void setInfoWindowClickListener(InfoClickListener listener) {
        try {
            Parcel data = delegate.P();
            ParcelCodec.writeBinder(data, listener == null ? null : new InfoWindowClickBridge(listener));
            delegate.S2(data, 32);
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }
}
