package ui;

import app.map.PoiListFragment;

import helpers.Tasks;

import mapsapi.MapCreatedCallback;

import mapview.MapController;

/**
 * Map callbacks of the POI list. Kind 1: in dual pane, moves the map to the clicked POI at the
 * current zoom.
 */
public final class PoiListCallback implements MapCreatedCallback {
    public final PoiListFragment fragment;
    public final int kind;

    public PoiListCallback(PoiListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onMapCreated(MapController map) {
        switch (kind) {
            case 1:
                map.animateTo(Tasks.newLatLngZoom(fragment.clickedPoi.position.toLatLng(), map.getCameraPosition().zoom));
                break;
        }
    }
}
