package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/**
 * Stand-in for the platform services' LocationResult: a batch of device locations (p).
 */
public final class LocationResult {
    public final List<Location> p;

    public LocationResult(List<Location> locations) {
        this.p = locations;
    }
}
