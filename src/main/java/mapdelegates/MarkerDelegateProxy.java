package mapdelegates;

import android.os.IBinder;

import com.google.android.gms.internal.ads.z9_2;

/**
 * Sends marker calls to the map renderer: 1 remove, 4 position, 6 title, 7 and 8 set and get the
 * snippet, 18 icon, 29 and 30 set and get the attached object.
 */
public final class MarkerDelegateProxy extends z9_2 implements MarkerDelegate {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public MarkerDelegateProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
