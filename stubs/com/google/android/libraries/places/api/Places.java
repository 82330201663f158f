package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Stand-in for the Places SDK's entry point: makes a client over the project's local place data
 * instead of the Places service.
 */
public final class Places {
    /**
     * The data file of the server stand-ins, relative to the project folder.
     */
    public static String dataFile = "stubs/data/osm_pois.json";

    public static PlacesClient createClient(Context context) {
        return new PlacesClient(dataFile);
    }
}
