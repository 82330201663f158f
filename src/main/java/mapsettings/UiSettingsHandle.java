/*
 * Turns one map's UI settings calls into calls on UiSettingsDelegateProxy;
 * MapController.getUiSettings creates this handle and keeps it.
 */
package mapsettings;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapdelegates.UiSettingsDelegateProxy;

/** The UI settings of one map (its controls and gestures). */
public final class UiSettingsHandle {
    public final UiSettingsDelegateProxy delegate;

    public UiSettingsHandle(UiSettingsDelegateProxy delegate) {
        this.delegate = delegate;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        try {
            Parcel data = delegate.P();
            // The boolean goes across as an int, 1 for enabled and 0 for disabled.
            data.writeInt(enabled ? 1 : 0);
            delegate.S2(data, 3);
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
    }
}
