/*
 * Wraps the renderer's marker delegate so that each getter and setter becomes one call on it. Each
 * method casts delegate to MarkerDelegateProxy and fills the Parcel from P() with its arguments.
 * It then passes that Parcel with a fixed code to O when a reply must be read, or to S2 when none
 * is. A RemoteException is rethrown unchecked as RuntimeRemoteException, so callers handle no
 * checked exception.
 */
package mapmodel;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapdelegates.MarkerDelegate;
import mapdelegates.MarkerDelegateProxy;
import mapdelegates.ParcelCodec;

import mapobjects.MarkerIcon;

/** A marker the app added to the map; each call goes to the map renderer through delegate. */
public final class MapMarker {
    public final MarkerDelegate delegate;

    public MapMarker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public LatLng getPosition() {
        try {
            // The cast throws ClassCastException if delegate is any other MarkerDelegate
            // implementation.
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) delegate;
            Parcel reply = proxy.O(proxy.P(), 4);
            // A leading int of 0 in the reply means no position; otherwise the LatLng follows it.
            LatLng position = reply.readInt() == 0 ? null : LatLng.CREATOR.createFromParcel(reply);
            reply.recycle();
            return position;
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }

    public String getTitle() {
        try {
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) delegate;
            Parcel reply = proxy.O(proxy.P(), 6);
            String title = reply.readString();
            reply.recycle();
            return title;
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }

    public void setSnippet(String snippet) {
        try {
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) delegate;
            Parcel data = proxy.P();
            data.writeString(snippet);
            proxy.S2(data, 7);
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }

    public void setIcon(MarkerIcon icon) {
        try {
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) delegate;
            Parcel data = proxy.P();
            // A null icon is written as a null binder; otherwise its handle is written.
            ParcelCodec.writeBinder(data, icon == null ? null : icon.handle);
            proxy.S2(data, 18);
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }

    public void remove() {
        try {
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) delegate;
            proxy.S2(proxy.P(), 1);
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }
}
