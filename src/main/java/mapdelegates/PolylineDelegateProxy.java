package mapdelegates;

import android.os.IBinder;

import com.google.android.gms.internal.ads.z9_2;

/** Sends polyline calls to the map renderer. */
public final class PolylineDelegateProxy extends z9_2 implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }
}
