package mapdelegates;

import android.os.IBinder;

import com.google.android.gms.internal.ads.z9_2;

/** Sends UI settings calls to the map renderer; each code switches one setting. */
public final class UiSettingsDelegateProxy extends z9_2 {
    public UiSettingsDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }
}
