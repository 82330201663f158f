package mapdelegates;

import android.os.IBinder;

import com.google.android.gms.internal.ads.z9_2;

/**
 * Sends map calls to the map renderer: 1 camera position, 4 move and 5 animate the camera,
 * 9 add a polyline, 11 add a marker, 14 clear, 15 and 16 get and set the map type, 22 my-location
 * layer on or off, 24 location source, 25 UI settings, 32 info window click listener, 33 info
 * window adapter, 91 style.
 */
public final class MapDelegateProxy extends z9_2 {
    public MapDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
