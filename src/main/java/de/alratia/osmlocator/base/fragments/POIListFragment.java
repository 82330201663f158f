package de.alratia.osmlocator.base.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import background.CacheTask;

import de.alratia.osmlocator.base.R;
import de.alratia.osmlocator.base.activities.AppDetailsActivity;
import de.alratia.osmlocator.base.activities.ReportErroneousActivity;
import de.alratia.osmlocator.base.activities.WearDetailsActivity;
import de.alratia.osmlocator.base.views.CompassView;

import helpers.Tasks;

import icons.IconProvider;

import location.LocationController;
import location.PoiDataListener;

import mapsapi.MapCreatedCallback;

import mapview.MapController;

import model.ChangeKind;
import model.FetchStatus;
import model.LocationMode;
import model.LocationSource;
import model.LocationStatus;
import model.Poi;
import model.ServerEvent;

import util.AppUtils;

import java.util.ArrayList;

/**
 * List of POIs from the LocationController. It listens only between onResume and onPause. In
 * landscape off wear, a click goes to the map fragment instead of opening a details activity.
 */
public class POIListFragment extends ListFragment implements PoiDataListener, MapCreatedCallback {

	public SwipeRefreshLayout refreshLayout;

	public View emptyView;

	public TextView emptyTextView;

	/**
	 * State 1 none, 2 no location, 3 location only, 4 location and POIs (see refreshList).
	 */
	public LocationStatus listState = new LocationStatus(null, 1);

	public Poi clickedPoi;

	public Poi contextPoi;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Initialize list view adapter
		setListAdapter(new PoiAdapter(this.getActivity()));

		// Swipe to refresh
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Cached POI icons are dropped first so the refetch shows no stale details. Then the
				// current source is loaded again.
				new CacheTask(IconProvider.getInstance(), 0).execute();

				// Without a location there is nothing to fetch, so the spinner stops here.
				// Otherwise it keeps running until onSourceLoaded.
				if (LocationController.getInstance().hasLocation()) {
					LocationController.getInstance().refresh();
				} else {
					refreshLayout.setRefreshing(false);

					// Request fine location permission
					if (ContextCompat.checkSelfPermission(POIListFragment.this.getContext(),
					                                      Manifest.permission.ACCESS_FINE_LOCATION) !=
					    PackageManager.PERMISSION_GRANTED) {
						// Permission is only asked for when the list follows the user's location.
						// The activity gets the answer under request code 7775.
						if (LocationController.getInstance().source.type == LocationMode.eUserLocation) {
							ActivityCompat.requestPermissions(getActivity(),
							                                  new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
							                                  7775);
						}
					}
				}
			}
		});

		// Retrieve accent color for SwipeRefreshLayout
		final TypedArray styledAttributes = getContext().obtainStyledAttributes(new int[]{
				android.R.attr.colorAccent
		});
		// Falls back to black if the theme has no accent colour. After recycle the TypedArray must
		// not be read again.
		final int color = styledAttributes.getColor(0, Color.BLACK);
		styledAttributes.recycle();

		refreshLayout.setColorSchemeColors(color);

		// Context menu for long click
		if (!AppUtils.isWatch(this.getContext())) {
			// Register only if no wear device
			this.registerForContextMenu(this.getListView());
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// contextPoi is set in onCreateContextMenu. Returning false lets other handlers process
		// the item.
		if (contextPoi == null) return false;

		if (item.getItemId() == R.id.contextReportErroneous) {
			startActivity(new Intent(this.getActivity(), ReportErroneousActivity.class)
					              .putExtra("poi", Poi.serialize(contextPoi)));
			return true;
		} else if (item.getItemId() == R.id.contextSearchInWeb) {
			AppUtils.searchPoiInWeb(this.getActivity(),
			                                   contextPoi);
			return true;
		} else if (item.getItemId() == R.id.contextNavigateTo) {
			AppUtils.navigateToPoi(this.getActivity(),
			                                     contextPoi);
			return true;
		} else if (item.getItemId() == R.id.contextSendAddress) {
			AppUtils.sendPoiAddress(this.getActivity(), contextPoi);
			return true;
		}

		return false;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		final ListView listView = this.getView().findViewById(android.R.id.list);
		// Kept so onContextItemSelected acts on the row that was long-pressed. The item is read
		// through the ListView, so positions include header views.
		contextPoi = (Poi) listView.getItemAtPosition(info.position);

		this.getActivity().getMenuInflater().inflate(R.menu.menu_context_listview, menu);
		// This list offers only the four actions handled in onContextItemSelected.
		menu.removeItem(R.id.contextShowDetails);
		menu.removeItem(R.id.contextOpenWebsite);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.layout_fragment_poi_list, container, false);

		// On wear devices, we display a list header
		if (AppUtils.isWatch(this.getContext())) {
			final ListView listView = rootView.findViewById(android.R.id.list);
			TextView header = (TextView) getLayoutInflater().inflate(R.layout.layout_wear_header,
			                                                         null);
			header.setText(R.string.nearby);
			listView.addHeaderView(header);

			// Add some padding for round watches
			if (this.getContext().getResources().getConfiguration().isScreenRound()) {
				// With 50 dp bottom padding and no clipping, the last rows can scroll up past the
				// curved edge of a round screen.
				listView.setPadding(0, 0, 0, (int) Tasks.dpToPx(this.getContext(), 50.0F));
				listView.setClipToPadding(false);
			}
		}

		refreshLayout = rootView.findViewById(R.id.swipeContainer);
		emptyView = rootView.findViewById(R.id.emptyView);
		emptyTextView = rootView.findViewById(R.id.emptyTextView);
		// The empty view shows only its text here; refreshing is by pull.
		rootView.findViewById(R.id.emptyFAB).setVisibility(View.GONE);

		return rootView;
	}

	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		final ListView listView = this.getView().findViewById(android.R.id.list);
		// Kept as a field because the map callback onMapCreated reads it later. On wear, position
		// 0 is the header view, not a POI, and its click is ignored.
		this.clickedPoi = (Poi) listView.getItemAtPosition(position);
		if (clickedPoi == null) return;

		// In landscape off wear, the map fragment is found by its tag. If none is attached, the
		// click has no effect.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
		    && !AppUtils.isWatch(this.getContext())) {
			final FragmentManager cfm = this.getActivity().getSupportFragmentManager();
			final POIMapFragment mf = (POIMapFragment) cfm.findFragmentByTag(
					                                                                     this.getString(R.string.poi_map_fragment));
			if (mf != null) mf.getMapView().getMapAsync(this);
		} else {
			Intent detailsIntent = new Intent(getActivity(), AppUtils.isWatch(this.getContext()) ?
			                                                 WearDetailsActivity.class : AppDetailsActivity.class);

			detailsIntent.putExtra("poi", Poi.serialize(clickedPoi));

			startActivity(detailsIntent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Updates stop before the listener is removed. onResume does both steps in reverse order.
		LocationController.getInstance().sensorManager.unregisterListener(LocationController.getInstance());
		LocationController.getInstance().listeners.remove(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is added before updates start, so the first update is not missed. A full
		// refresh then catches up on changes made while paused.
		LocationController.getInstance().listeners.add(this);
		LocationController.getInstance().startUpdates();

		this.refreshList(1);
	}

	// Move the map camera to the clicked POI once the map is ready
	@Override
	public void onMapCreated(MapController googleMap) {
		googleMap.animateTo(Tasks.newLatLngZoom(clickedPoi.position.toLatLng(), googleMap.getCameraPosition().zoom));
	}

	@Override
	public void onBearingChanged(float degreeStart) {
		final ListView listView = this.getListView();

		// Only rows currently laid out are children. Header views have no compass view, hence the
		// null check.
		for (int i = 0; i < listView.getChildCount(); i++) {
			final CompassView cv = listView.getChildAt(i).findViewById(R.id.listItemCompassView);

			if (cv != null) {
				cv.bearing = degreeStart;
				cv.invalidate();
			}
		}
	}

	@Override
	public void onDetailsChanged(final ChangeKind stateChange) {
		// A details change keeps the adapter's items and only redraws them.
		this.refreshList(stateChange == ChangeKind.eDetailsChange ? 2 : 1);
	}

	@Override
	public void onSourceLoaded(final LocationMode requestedLocation) {
		// Stop refresh animation
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onSourceLoading(final ServerEvent event) {
		refreshLayout.setRefreshing(true);
	}

	/**
	 * Syncs the list with LocationController in three states: POIs, location only, or nothing.
	 * Items are cleared only when the state changes. A new source resets the state to 1 (none),
	 * which forces a clear. refreshStrategy 1 replaces the items, 2 only redraws them.
	 */
	public final void refreshList(int refreshStrategy) {
		// Requested location may have changed; update here
		// (a copy of the source, as the controller changes its own in place)
		if (listState.source == null || !listState.source.equals(LocationController.getInstance().source))
			listState = new LocationStatus(new LocationSource(LocationController.getInstance().source), 1);

		if (LocationController.getInstance().hasPois()) {
			if (listState.state != 4) this.clearList();
			((PoiAdapter) this.getListAdapter()).replaceItems(refreshStrategy, LocationController.getInstance().getPois());

			listState.state = 4;
		} else if (LocationController.getInstance().hasLocation()) {
			if (listState.state != 3) this.clearList();

			listState.state = 3;
		} else {
			if (listState.state != 2) this.clearList();

			listState.state = 2;
		}

		// Empty-text priority: denied permission (user location only), then network error, then no
		// POIs. Any other empty case hides the text.
		if (this.getListAdapter().isEmpty()) {
			if (LocationController.getInstance().source.type == LocationMode.eUserLocation && LocationController.getInstance().locationPermissionDenied) {
				emptyTextView.setText(R.string.location_permission_denied_empty_text);
				emptyView.setVisibility(View.VISIBLE);
			} else if (LocationController.getInstance().getCurrentData().status == FetchStatus.eNetworkError) {
				emptyTextView.setText(R.string.fetch_error);
				emptyView.setVisibility(View.VISIBLE);
			} else if (LocationController.getInstance().getCurrentData().status == FetchStatus.eNoPOIs) {
				emptyTextView.setText(R.string.empty_poi_list);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	public final void clearList() {
		((PoiAdapter) this.getListAdapter()).replaceItems(1, new ArrayList<Poi>());
		// Checked positions would otherwise point at unrelated rows after a refill.
		this.getListView().clearChoices();
	}

	public class PoiAdapter extends ArrayAdapter<Poi> {
		public PoiAdapter(final Context context) {
			super(context, R.layout.layout_list_item_poi);
		}

		@NonNull
		@Override
		public View getView(final int position, final View convertView, @NonNull final ViewGroup parent) {
			Poi poi = this.getItem(position);
			View rowPoi = convertView;

			if (rowPoi == null) {
				// Rows are inflated only when there is no convertView to reuse. Every row is
				// rebound, reused or not.
				rowPoi = ((LayoutInflater) POIListFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.layout_list_item_poi, parent, false);
			}

			AppUtils.bindPoiListItem(this.getContext(), 1, rowPoi, poi);

			return rowPoi;
		}

		/**
		 * 1 (full) swaps all items with notifications off, so a single notifyDataSetChanged covers
		 * the whole swap. notifyDataSetChanged turns notify-on-change back on. Any other strategy
		 * keeps the items and only redraws. An empty list leaves the adapter empty.
		 */
		public void replaceItems(int refreshStrategy, ArrayList<Poi> pois) {
			if (refreshStrategy == 1) {
				setNotifyOnChange(false);
				clear();
				for (Poi poi : pois) add(poi);
			}

			notifyDataSetChanged();
		}
	}
}
