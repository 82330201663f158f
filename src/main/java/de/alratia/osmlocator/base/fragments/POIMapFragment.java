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

import app.mapui.FeedbackHelper;
import app.mapui.MapHelper;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.alratia.osmlocator.base.R;
import de.alratia.osmlocator.base.structs.AddressLocation;

import helpers.Tasks;

import icons.IconProvider;

import location.LocationController;
import location.PoiDataListener;

import mapmodel.MapMarker;

import mapsapi.MapCreatedCallback;

import mapview.CameraChange;
import mapview.MapController;

import model.ChangeKind;
import model.LocationMode;
import model.LocationSource;
import model.LocationStatus;
import model.Poi;
import model.ServerEvent;

import pro.ProStatus;

import util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Map view of the current location and POIs. It diffs its own markers against the POI list on each
 * update instead of rebuilding them.
 */
public class POIMapFragment extends Fragment implements PoiDataListener, MapCreatedCallback {

	/**
	 * Holds the markers added for POIs. It is emptied whenever the map leaves the POI state.
	 */
	public final ArrayList<MapMarker> markers = new ArrayList<>();

	/**
	 * State 1 none, 2 no location, 3 location only, 4 location and POIs (see updateMap).
	 */
	public LocationStatus mapState = new LocationStatus(null, 1);

	/**
	 * Set to 2 (move) on resume so the first update places the camera without animation. updateMap
	 * sets it back to 1 (animate) afterwards.
	 */
	public int animationMode = 1;

	public MapView mapView = null;

	public MapController googleMap = null;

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
		// Any state but pro (2) gets the item disabled, with a suffix in its title.
		item.setTitle(this.getString(R.string.search_here) +
				              (ProStatus.getInstance().getState() == 2 ? "" : " (" +
						                                                         this.getString(R.string.pro_only) + ")"));
		item.setEnabled(ProStatus.getInstance().getState() == 2);
    }

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		final View v = inflater.inflate(R.layout.layout_fragment_poi_base_map,
		                                container,
		                                false);

		mapView = v.findViewById(R.id.mapView);
		mapView.onCreate(null);
		mapView.getMapAsync(this);

		FloatingActionButton resetMapFab = v.findViewById(R.id.fabResetMap);
		resetMapFab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Setting 1 (none) makes updateMap place the camera again, even when the display
				// state itself is unchanged.
				mapState.state = 1;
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
					if (AppUtils.isSatelliteEnabled(POIMapFragment.this.getContext(), 1)) {
						googleMap.setMapType(1);
						changeLayerFab.setImageResource(R.drawable.ic_fab_satellite);
						AppUtils.setSatelliteEnabled(POIMapFragment.this.getContext(), 1, false);
					} else {
						googleMap.setMapType(4);
						changeLayerFab.setImageResource(R.drawable.ic_fab_map);
						AppUtils.setSatelliteEnabled(POIMapFragment.this.getContext(), 1, true);
					}
				}
			}
		});

		// Hide satellite view fab and move reset fab in the center on wear
		if (AppUtils.isWatch(this.getContext())) {
			// Start and end margins are cleared so the 8 dp bottom margin and centre gravity alone
			// place the button.
			final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) resetMapFab.getLayoutParams();
			params.setMarginStart(0);
			params.setMarginEnd(0);
			params.setMargins(0, 0, 0, (int) Tasks.dpToPx(getContext(), 8.0F));
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			changeLayerFab.setVisibility(View.GONE);
		}

		MapHelper.moveMyLocationButton(mapView);

		return v;
	}

	@Override
	public void onDestroy() {
		mapView.onDestroy();

		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		// onLowMemory can arrive before onCreateView has assigned mapView.
		if (mapView != null) mapView.onLowMemory();
	}

	@Override
	public void onSourceLoaded(final LocationMode requestedLocation) {
		// Do nothing
	}

	@Override
	public void onSourceLoading(final ServerEvent event) {
	}

	@Override
	public void onBearingChanged(float degreeStart) {
	}

	@Override
	public void onMapCreated(final MapController googleMap) {
		// Stored before updateMap, which returns early while googleMap is null. Changes that came
		// before this point are caught up by that call.
		this.googleMap = googleMap;
		this.googleMap.setInfoWindowClickListener(new FeedbackHelper(this.getContext()));
		this.googleMap.setLocationSource(LocationController.getInstance());
		this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
		this.updateMap();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Does nothing until the map is ready. The LatLng read from the map becomes a Location
		// with provider "map". Returning false lets other handlers see the item.
		if (item.getItemId() == R.id.searchHere && googleMap != null) {
			final LatLng target = googleMap.getCameraPosition().target;
			final Location targetLocation = new Location("map");
			targetLocation.setLatitude(target.latitude);
			targetLocation.setLongitude(target.longitude);

			LocationController.getInstance().setLocation(new AddressLocation(targetLocation), true);
		}

		return false;
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
		LocationController.getInstance().listeners.remove(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		mapView.onResume();
		LocationController.getInstance().listeners.add(this);

		// Also set in updateMap. This call covers resuming before the map is ready.
		final FloatingActionButton resetMapFab = this.getView().findViewById(R.id.fabResetMap);
		resetMapFab.setImageResource(LocationController.getInstance().source.type == LocationMode.eUserLocation
				                             ? R.drawable.ic_fab_reset_map_ul
				                             : R.drawable.ic_fab_reset_map_sl);


		final FloatingActionButton changeLayerFab = this.getView().findViewById(R.id.fabChangeLayer);
		changeLayerFab.setImageResource(AppUtils.isSatelliteEnabled(this.getContext(), 1) ? R.drawable.ic_fab_map
				                                : R.drawable.ic_fab_satellite);

		animationMode = 2;

		this.updateMap();
	}

	@Override
	public void onStart() {
		super.onStart();
		mapView.onStart();
	}

	@Override
	public void onDetailsChanged(final ChangeKind stateChange) {
		this.updateMap();
	}

	@Override
	public void onStop() {
		super.onStop();
		mapView.onStop();
	}

	/**
	 * Does nothing until the map is ready. The camera moves only when the display state changes or
	 * was reset to 1 (none). Markers are diffed on every call with POIs.
	 */
	public final void updateMap() {
		if (googleMap == null) return;

		MapHelper.enableMyLocation(googleMap);

		final FloatingActionButton resetMapFab = this.getView().findViewById(R.id.fabResetMap);
		resetMapFab.setImageResource(LocationController.getInstance().source.type == LocationMode.eUserLocation
				                             ? R.drawable.ic_fab_reset_map_ul
				                             : R.drawable.ic_fab_reset_map_sl);

		MapHelper.applyMapType(googleMap, 1, this.getContext());
		MapHelper.applyMapStyle(this.getContext(), googleMap);

		// Requested location may have changed; update here as well
		if (mapState.source == null || !mapState.source.equals(LocationController.getInstance().source))
			mapState =
					new LocationStatus(new LocationSource(LocationController.getInstance().source), 1);

		if (LocationController.getInstance().hasPois()) {
			if (mapState.state != 4) {
				// Framing uses the location and at most the first five POIs, with 25 dp padding.
				// For example, 12 POIs give subList(0, 5) and 3 POIs give subList(0, 3).
				MapHelper.zoomToPois(animationMode, googleMap, this.getView(),
				              LocationController.getInstance().getLocation(),
				              LocationController.getInstance().getPois().subList(0, Math.min(LocationController
						                                                                     .getInstance().getPois().size(), 5)),
				              (int) Tasks.dpToPx(this.getContext(), 25.0F));
			}

			// Matched POIs are removed from this set, so only new ones remain after the loop. POIs
			// equal under equals and hashCode get a single marker.
			final HashSet<Poi> poiSet = new HashSet<>(LocationController.getInstance().getPois());

			final Iterator<MapMarker> markerIterator = markers.iterator();
			while (markerIterator.hasNext()) {
				boolean markerMatchesPOI = false;
				final MapMarker marker = markerIterator.next();

				final Iterator<Poi> poiIterator = poiSet.iterator();
				while (poiIterator.hasNext()) {
					final Poi poi = poiIterator.next();

					// Check if the marker matches the POI
					if (marker.getPosition().equals(poi.position.toLatLng()) &&
					    marker.getTitle().equals(poi.name)) {
						// Marker is already present and updated if necessary, remove this POI
						// from the POI set to only add missing POIs to the map
						// Also update POI details
						marker.setIcon(IconProvider.getInstance().forPoi(poi).toDescriptor());
						// Matched markers keep their place but get a fresh icon, and address and
						// description as their snippet.
						marker.setSnippet(Tasks.join("\n", poi.getComments(1)).toString());

						poiSet.remove(poi);
						markerMatchesPOI = true;
						break;
					}
				}

				// This marker does not match in any case a POI and should therefore
				// be removed from the map
				if (!markerMatchesPOI) {
					// Removal goes through the iterator so the loop over markers stays valid.
					marker.remove();
					markerIterator.remove();
				}
			}

			// Add the remaining (new) POIs to the map
			for (final Poi poi : poiSet)
				markers.add(MapHelper.addPoiMarker(googleMap, 1, poi));

			mapState.state = 4;
		} else if (LocationController.getInstance().hasLocation()) {
			// Emptying markers here makes the next POI update start its diff from nothing.
			if (mapState.state != 3) {
				moveCamera(Tasks.newLatLngZoom(LocationController.getInstance().getLocation().toLatLng(), 15F));
				googleMap.clear();
				markers.clear();
			}

			mapState.state = 3;
		} else {
			if (mapState.state != 2) {
				moveCamera(Tasks.newLatLngZoom(new LatLng(0D, 0D), 2F));
				googleMap.clear();
				markers.clear();
			}

			mapState.state = 2;
		}

		// Reset camera mode to animated for subsequent updates
		animationMode = 1;
	}

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * Animates the camera in mode 1, else moves it at once.
	 */
	public final void moveCamera(final CameraChange update) {
		if (animationMode == 1) googleMap.animateTo(update);
		else googleMap.moveTo(update);
	}
}
