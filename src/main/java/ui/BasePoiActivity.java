/*
 * Base details activity that loads its POI from the launching intent and listens to the location
 * controller while resumed. Bearing updates turn the compass in the POI list item, and source and
 * detail events are ignored. Adding the listener in onResume and removing it in onPause ties both
 * the listener set and the sensor registration to the visible lifetime.
 */
package ui;

import android.os.Bundle;

import de.alratia.osmlocator.base.views.CompassView;
import de.alratia.restaurantlocator.R;

import location.LocationController;
import location.PoiDataListener;

import model.LocationMode;
import model.Poi;
import model.ChangeKind;
import model.ServerEvent;

public abstract class BasePoiActivity extends BaseActivity implements PoiDataListener {
  public Poi poi;

  @Override
  public final void onSourceLoaded(LocationMode geoMode) {
  }

  @Override
  public final void onSourceLoading(ServerEvent server) {
  }

  @Override
  public final void onDetailsChanged(ChangeKind pois) {
  }

  @Override
  public final void onBearingChanged(float azimuth) {
    CompassView compassView = (CompassView) findViewById(R.id.poiDetailsListItem)
                                  .findViewById(R.id.listItemCompassView);
    // Redraws only when the bearing moves by more than 0.1: a stored 90.05 and a new azimuth of
    // 90.12 differ by 0.07, so that update is skipped.
    float delta = Math.abs(compassView.bearing - azimuth);
    if (delta > 0.1F) {
      compassView.bearing = azimuth;
      compassView.invalidate();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires a "poi" bundle extra on the intent; subclasses that override onCreate must call
    // this method for poi to be set.
    this.poi = Poi.fromBundle(getIntent().getBundleExtra("poi"));
  }

  @Override
  public final void onPause() {
    super.onPause();
    LocationController.getInstance().listeners.remove(this);
    LocationController controller = LocationController.getInstance();
    // The controller is itself the registered sensor listener, so it is unregistered from its own
    // sensor manager.
    controller.sensorManager.unregisterListener(controller);
  }

  @Override
  public final void onResume() {
    super.onResume();
    LocationController.getInstance().listeners.add(this);
    LocationController.getInstance().startUpdates();
  }
}
