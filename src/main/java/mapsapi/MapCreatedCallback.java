package mapsapi;

import mapview.MapController;

/** Receives a map once it is ready. */
public interface MapCreatedCallback {
    void onMapCreated(MapController map);
}
