/*
 * Once a map has been created, sets the camera's centre as the controller's current location.
 */
package ui;

import android.location.Location;

import mapview.MapController;

import com.google.android.gms.maps.model.LatLng;

import de.alratia.osmlocator.base.activities.AppMainActivity;

import location.LocationController;

import mapsapi.MapCreatedCallback;

import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.osmlocator.base.structs.SimpleAddress;

public final class MapLocationListener implements MapCreatedCallback {
  public MapLocationListener() {
  }

  @Override
  public final void onMapCreated(MapController googleMap) {
    LatLng target = googleMap.getCameraPosition().target;
    // A Location built this way carries the provider name "map" and only a latitude and longitude;
    // time, accuracy and altitude keep their defaults.
    Location location = new Location("map");
    location.setLatitude(target.latitude);
    location.setLongitude(target.longitude);
    LocationController.getInstance().setLocation(new AddressLocation(location, new SimpleAddress()), true);
  }
}
