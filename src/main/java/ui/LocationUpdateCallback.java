/*
 * Forwards every location in a result batch, in order, to the location controller. Each one is
 * wrapped in an AddressLocation with an empty SimpleAddress, so the controller sees every fix, not
 * only the last.
 */
package ui;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import location.LocationController;

import locationapi.LocationUpdates;

import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.osmlocator.base.structs.SimpleAddress;

public final class LocationUpdateCallback extends LocationUpdates {
  @Override
  public final void onResult(LocationResult locationResult) {
    for (Location location : locationResult.getLocations()) {
      LocationController.getInstance().onDeviceLocation(new AddressLocation(location, new SimpleAddress()));
    }
  }
}
