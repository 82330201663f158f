package ui;

import android.location.Location;

import base.MapHandle;

import com.google.android.gms.maps.model.LatLng;

import de.alratia.osmlocator.base.activities.AppMainActivity;

import location.LocationController;

import maps.CameraListener;

import model.GeoDetails;
import model.GeoPoint;

public final class MapLocationListener implements CameraListener {
  public MapLocationListener() {
  }

  @Override
  public final void onCameraChanged(MapHandle googleMap) {
    int i = AppMainActivity.DEFAULT_VALUE;
    LatLng target = googleMap.getCameraPosition().target;
    // Each camera move replaces the controller's location with the map centre. The "map" provider
    // name sets it apart from device fixes.
    Location location = new Location("map");
    location.setLatitude(target.latitude);
    location.setLongitude(target.longitude);
    LocationController.getInstance().setLocation(new GeoPoint(location, new GeoDetails()), true);
  }
}
