package de.alratia.osmlocator.base.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import c.b.b.b.i.f_2;
import c.b.b.b.i.j.c_2;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.alratia.osmlocator.base.R;
import de.alratia.osmlocator.base.cache.PoiInfoCache;
import de.alratia.osmlocator.base.core.LocatorListener;
import de.alratia.osmlocator.base.core.PoiManager;
import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.osmlocator.base.structs.POI;
import de.alratia.osmlocator.base.types.CameraMode;
import de.alratia.osmlocator.base.types.DisplayState;
import de.alratia.osmlocator.base.types.Edition;
import de.alratia.osmlocator.base.types.LocationType;
import de.alratia.osmlocator.base.types.RequestedLocation;
import de.alratia.osmlocator.base.types.StateChange;
import de.alratia.osmlocator.base.types.ViewStatus;
import de.alratia.osmlocator.base.utils.DeviceUtils;
import de.alratia.osmlocator.base.utils.DisplayUtils;
import de.alratia.osmlocator.base.utils.MapUtils;
import de.alratia.osmlocator.base.utils.Preferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Map view of the current location and POIs. It diffs its own markers against the POI list on each
 * update instead of rebuilding them.
 */
public class POIMapFragment extends Fragment implements LocatorListener, f_2 {

	/**
	 * Holds the markers added for POIs. It is emptied whenever the map leaves the POI state.
	 */
	public final ArrayList<c_2> markers = new ArrayList<>();

	public ViewStatus mapState = new ViewStatus(null, DisplayState.eNone);

	/**
	 * Set to eMove on resume so the first update places the camera without animation. updateMap
	 * sets it back to eAnimate afterwards.
	 */
	public CameraMode animationMode = CameraMode.eAnimate;

	public MapView mapView = null;

	public c.b.b.b.i.c_2 googleMap = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setHasOptionsMenu(true);
	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_poi_map, menu);
    }

    @Override
	public void onPrepareOptionsMenu(final  Menu menu) {
        super.onPrepareOptionsMenu(menu);

		final MenuItem item = menu.findItem(R.id.searchHere);
		// Editions other than ePro get the item disabled, with a suffix in its title.
		item.setTitle(this.getString(R.string.search_here) +
				              (PoiManager.getInstance().getEdition() == Edition.ePro ? "" : " (" +
						                                                         this.getString(R.string.pro_only) + ")"));
		item.setEnabled(PoiManager.getInstance().getEdition() == Edition.ePro);
    }

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		final View v = inflater.inflate(R.layout.layout_fragment_poi_map,
		                                container,
		                                false);

		mapView = v.findViewById(R.id.mapView);
		mapView.b(null);
		mapView.a(this);

		FloatingActionButton resetMapFab = v.findViewById(R.id.fabResetMap);
		resetMapFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Setting eNone makes updateMap place the camera again, even when the display
				// state itself is unchanged.
				mapState.displayState = DisplayState.eNone;
				updateMap();
			}
		});

		final FloatingActionButton changeLayerFab = v.findViewById(R.id.fabChangeLayer);
		changeLayerFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Clicks do nothing until the map callback has set googleMap. The stored
				// preference is flipped, and the icon shows the layer the next click switches to.
				if (googleMap != null) {
					if (Preferences.isSatelliteMode(POIMapFragment.this.getContext())) {
						googleMap.k(1);
						changeLayerFab.setImageResource(R.drawable.icon_fab_satellite);
						Preferences.setSatelliteMode(POIMapFragment.this.getContext(), false);
					} else {
						googleMap.k(4);
						changeLayerFab.setImageResource(R.drawable.icon_fab_map);
						Preferences.setSatelliteMode(POIMapFragment.this.getContext(), true);
					}
				}
			}
		});

		// Hide satellite view fab and move reset fab in the center on wear
		if (DeviceUtils.isWearDevice(this.getContext())) {
			// Start and end margins are cleared so the 8 dp bottom margin and centre gravity alone
			// place the button.
			final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) resetMapFab.getLayoutParams();
			params.setMarginStart(0);
			params.setMarginEnd(0);
			params.setMargins(0, 0, 0, (int) DisplayUtils.dpToPx(getContext(), 8.0F));
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			changeLayerFab.setVisibility(View.GONE);
		}

		MapUtils.prepareMapView(mapView);

		return v;
	}

	@Override
	public void onDestroy() {
		mapView.c();

		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		mapView.g(outState);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		// onLowMemory can arrive before onCreateView has assigned mapView.
		if (mapView != null) mapView.d();
	}

	@Override
	public void onLoadFinished(final LocationType requestedLocation) {
		// Do nothing
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void updateCompassRotation(float degreeStart) {
	}

	@Override
	public void e(final c.b.b.b.i.c_2 googleMap) {
		// Stored before updateMap, which returns early while googleMap is null. Changes that came
		// before this point are caught up by that call.
		this.googleMap = googleMap;
		MapUtils.setupMap(this.googleMap, this.getContext());
		this.googleMap.i(PoiManager.getInstance());
		this.googleMap.f().a(false);
		this.updateMap();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Does nothing until the map is ready. The LatLng read from the map becomes a Location
		// with provider "map". Returning false lets other handlers see the item.
		if (item.getItemId() == R.id.searchHere && googleMap != null) {
			final LatLng target = googleMap.d().a;
			final Location targetLocation = new Location("map");
			targetLocation.setLatitude(target.a);
			targetLocation.setLongitude(target.b);

			PoiManager.getInstance().setSearchLocation(new AddressLocation(targetLocation));
		}

		return false;
	}

	@Override
	public void onPause() {
		mapView.e();
		super.onPause();
		PoiManager.getInstance().removeListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		mapView.f();
		PoiManager.getInstance().addListener(this);

		// Also set in updateMap. This call covers resuming before the map is ready.
		final FloatingActionButton resetMapFab = this.getView().findViewById(R.id.fabResetMap);
		resetMapFab.setImageResource(PoiManager.getInstance().getRequestedLocation().getType() == LocationType.eUserLocation
				                             ? R.drawable.icon_fab_reset_map_ul
				                             : R.drawable.icon_fab_reset_map_sl);


		final FloatingActionButton changeLayerFab = this.getView().findViewById(R.id.fabChangeLayer);
		changeLayerFab.setImageResource(Preferences.isSatelliteMode(this.getContext()) ? R.drawable.icon_fab_map
				                                : R.drawable.icon_fab_satellite);

		animationMode = CameraMode.eMove;

		this.updateMap();
	}

	@Override
	public void onStart() {
		super.onStart();
		mapView.h();
	}

	@Override
	public void onStateChanged(final StateChange stateChange) {
		this.updateMap();
	}

	@Override
	public void onStop() {
		super.onStop();
		mapView.i();
	}

	/**
	 * Does nothing until the map is ready. The camera moves only when the display state changes or
	 * was reset to eNone. Markers are diffed on every call with POIs.
	 */
	public final void updateMap() {
		if (googleMap == null) return;

		MapUtils.resetOverlays(googleMap);

		final FloatingActionButton resetMapFab = this.getView().findViewById(R.id.fabResetMap);
		resetMapFab.setImageResource(PoiManager.getInstance().getRequestedLocation().getType() == LocationType.eUserLocation
				                             ? R.drawable.icon_fab_reset_map_ul
				                             : R.drawable.icon_fab_reset_map_sl);

		MapUtils.applyMapSettings(googleMap, this.getContext());
		MapUtils.applyMapOverlays(googleMap, this.getContext());

		// Requested location may have changed; update here as well
		if (mapState.requestedLocation == null || !mapState.requestedLocation.equals(PoiManager.getInstance().getRequestedLocation()))
			mapState =
					new ViewStatus(new RequestedLocation(PoiManager.getInstance().getRequestedLocation()), DisplayState.eNone);

		if (PoiManager.getInstance().hasPOIs()) {
			if (mapState.displayState != DisplayState.eLocationAndPOIs) {
				// Framing uses the location and at most the first five POIs, with 25 dp padding.
				// For example, 12 POIs give subList(0, 5) and 3 POIs give subList(0, 3).
				MapUtils.showLocationAndPois(animationMode, googleMap, this.getView(),
				              PoiManager.getInstance().getLocation(),
				              PoiManager.getInstance().getPOIs().subList(0, Math.min(PoiManager
						                                                                     .getInstance().getPOIs().size(), 5)),
				              (int) DisplayUtils.dpToPx(this.getContext(), 25.0F));
			}

			// Matched POIs are removed from this set, so only new ones remain after the loop. POIs
			// equal under equals and hashCode get a single marker.
			final HashSet<POI> poiSet = new HashSet<>(PoiManager.getInstance().getPOIs());

			final Iterator<c_2> markerIterator = markers.iterator();
			while (markerIterator.hasNext()) {
				boolean markerMatchesPOI = false;
				final c_2 marker = markerIterator.next();

				final Iterator<POI> poiIterator = poiSet.iterator();
				while (poiIterator.hasNext()) {
					final POI poi = poiIterator.next();

					// Check if the marker matches the POI
					if (marker.a().equals(poi.getPlace().getLatLng()) &&
					    marker.d().equals(poi.getName())) {
						// Marker is already present and updated if necessary, remove this POI
						// from the POI set to only add missing POIs to the map
						// Also update POI details
						marker.f(PoiInfoCache.getInstance().get(poi).getSummary());
						// Matched markers keep their place but get a fresh summary and address.
						marker.g(poi.getPlace().getAddress().toString());

						poiSet.remove(poi);
						markerMatchesPOI = true;
						break;
					}
				}

				// This marker does not match in any case a POI and should therefore
				// be removed from the map
				if (!markerMatchesPOI) {
					// Removal goes through the iterator so the loop over markers stays valid.
					marker.e();
					markerIterator.remove();
				}
			}

			// Add the remaining (new) POIs to the map
			for (final POI poi : poiSet)
				markers.add(MapUtils.addPoiMarker(googleMap, poi));

			mapState.displayState = DisplayState.eLocationAndPOIs;
		} else if (PoiManager.getInstance().hasLocation()) {
			// Emptying markers here makes the next POI update start its diff from nothing.
			if (mapState.displayState != DisplayState.eLocation) {
				MapUtils.showLocation(animationMode, googleMap, PoiManager.getInstance().getLocation());
				googleMap.c();
				markers.clear();
			}

			mapState.displayState = DisplayState.eLocation;
		} else {
			if (mapState.displayState != DisplayState.eReset) {
				MapUtils.resetCamera(animationMode, googleMap);
				googleMap.c();
				markers.clear();
			}

			mapState.displayState = DisplayState.eReset;
		}

		// Reset camera mode to animated for subsequent updates
		animationMode = CameraMode.eAnimate;
	}

	public MapView getMapView() {
		return mapView;
	}
}
