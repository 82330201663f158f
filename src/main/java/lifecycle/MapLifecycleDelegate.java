package lifecycle;

import android.os.Bundle;

import com.google.android.gms.maps.model.CameraPosition;

import helpers.Tasks;

import mapsapi.MapCreatedCallback;

import mapview.MapController;

/**
 * The created map of a map view. The camera is kept in the saved state; the map renderer draws
 * nothing, so starting, resuming, pausing, stopping and low memory leave it as it is.
 */
public final class MapLifecycleDelegate {
    private static final String CAMERA_KEY = "map_camera";
    public final MapController map;

    public MapLifecycleDelegate(MapController map) {
        this.map = map;
    }

    /** The callback gets the map after the current step, as a map is handed out later. */
    public void getMapAsync(MapCreatedCallback callback) {
        MapLifecycleHelper.post(() -> callback.onMapCreated(map));
    }

    public void onCreate(Bundle bundle) {
        CameraPosition camera = bundle == null ? null : bundle.getParcelable(CAMERA_KEY);
        if (camera != null) map.moveTo(Tasks.newLatLngZoom(camera.target, camera.zoom));
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(CAMERA_KEY, map.getCameraPosition());
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
