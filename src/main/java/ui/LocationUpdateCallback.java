package ui;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import java.util.List;

import location.LocationController;

import locationapi.LocationUpdates;

import model.GeoDetails;
import model.GeoPoint;

public final class LocationUpdateCallback extends LocationUpdates {
  @Override
  public final void onResult(LocationResult locationResult) {
    // Each location in the batch is forwarded separately, in list order, with fresh empty details.
    for (Location location : (List<Location>) locationResult.p) {
      LocationController.getInstance().onDeviceLocation(new GeoPoint(location, new GeoDetails()));
    }
  }
}
