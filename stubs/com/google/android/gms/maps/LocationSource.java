package com.google.android.gms.maps;

import android.location.Location;

/**
 * Stand-in for the map library's LocationSource: what feeds the map's my-location layer.
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
