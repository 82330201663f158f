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

import c.b.b.b.i.c_2;
import c.b.b.b.i.f_2;

import de.alratia.osmlocator.base.R;
import de.alratia.osmlocator.base.activities.AppDetailsActivity;
import de.alratia.osmlocator.base.activities.WearDetailsActivity;
import de.alratia.osmlocator.base.cache.PoiInfoCache;
import de.alratia.osmlocator.base.core.LocatorListener;
import de.alratia.osmlocator.base.core.PoiManager;
import de.alratia.osmlocator.base.structs.POI;
import de.alratia.osmlocator.base.types.DisplayState;
import de.alratia.osmlocator.base.types.FetchStatus;
import de.alratia.osmlocator.base.types.LocationType;
import de.alratia.osmlocator.base.types.RefreshStrategy;
import de.alratia.osmlocator.base.types.StateChange;
import de.alratia.osmlocator.base.types.ViewStatus;
import de.alratia.osmlocator.base.utils.DeviceUtils;
import de.alratia.osmlocator.base.utils.DisplayUtils;
import de.alratia.osmlocator.base.utils.PoiActions;
import de.alratia.osmlocator.base.utils.PoiRowBinder;
import de.alratia.osmlocator.base.views.CompassView;

import java.util.ArrayList;

/**
 * List of POIs from the PoiManager singleton. It listens only between onResume and onPause. In
 * landscape off wear, a click goes to the map fragment instead of opening a details activity.
 */
public class POIListFragment extends ListFragment implements LocatorListener, f_2 {

	public SwipeRefreshLayout refreshLayout;

	public TextView emptyView;

	public ViewStatus listState = new ViewStatus(null, DisplayState.eNone);

	public POI clickedPoi;

	public POI contextPoi;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Initialize list view adapter
		setListAdapter(new PoiAdapter(this.getActivity()));

		// Swipe to refresh
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Cached POI info is dropped first so the refetch shows no stale details. Then the
				// location is requested again with the same type as before.
				PoiInfoCache.getInstance().clear();
				PoiManager.getInstance().requestLocation(PoiManager.getInstance().getRequestedLocation().getType());

				// Without a location there is nothing to fetch, so the spinner stops here.
				// Otherwise it keeps running until onLoadFinished.
				if (PoiManager.getInstance().hasLocation()) {
					PoiManager.getInstance().fetchPOIs();
				} else {
					refreshLayout.setRefreshing(false);

					// Request fine location permission
					if (ContextCompat.checkSelfPermission(POIListFragment.this.getContext(),
					                                      Manifest.permission.ACCESS_FINE_LOCATION) !=
					    PackageManager.PERMISSION_GRANTED) {
						// Permission is only asked for when the list follows the user's location.
						// The activity gets the answer under request code 7775.
						if (PoiManager.getInstance().getRequestedLocation().getType() == LocationType.eUserLocation) {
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
		if (!DeviceUtils.isWearDevice(this.getContext())) {
			// Register only if no wear device
			this.registerForContextMenu(this.getListView());
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// contextPoi is set in onCreateContextMenu. Returning false lets other handlers process
		// the item.
		if (contextPoi == null) return false;

		if (item.getItemId() == R.id.reportErroneous) {
			PoiActions.report(this.getActivity(),
			                    this.getString(R.string.app_name) + ": " +
			                    this.getString(R.string.erroneous_entry),
			                    contextPoi.getReportText());
			return true;
		} else if (item.getItemId() == R.id.searchInWeb) {
			PoiActions.searchInWeb(this.getActivity(),
			                                   contextPoi);
			return true;
		} else if (item.getItemId() == R.id.navigateTo) {
			PoiActions.navigateTo(this.getActivity(),
			                                     contextPoi);
			return true;
		} else if (item.getItemId() == R.id.sendAddress) {
			PoiActions.sendAddress(this.getActivity(), contextPoi);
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
		contextPoi = (POI) listView.getItemAtPosition(info.position);

		this.getActivity().getMenuInflater().inflate(R.menu.menu_activity_details, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.layout_fragment_poi_list, container, false);

		// On wear devices, we display a list header
		if (DeviceUtils.isWearDevice(this.getContext())) {
			final ListView listView = rootView.findViewById(android.R.id.list);
			TextView header = (TextView) getLayoutInflater().inflate(R.layout.layout_wear_header,
			                                                         null);
			header.setText(R.string.nearby);
			listView.addHeaderView(header);

			// Add some padding for round watches
			if (this.getContext().getResources().getConfiguration().isScreenRound()) {
				// With 50 dp bottom padding and no clipping, the last rows can scroll up past the
				// curved edge of a round screen.
				listView.setPadding(0, 0, 0, (int) DisplayUtils.dpToPx(this.getContext(), 50.0F));
				listView.setClipToPadding(false);
			}
		}

		refreshLayout = rootView.findViewById(R.id.swipeContainer);
		emptyView = rootView.findViewById(R.id.empty_view);

		return rootView;
	}

	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		final ListView listView = this.getView().findViewById(android.R.id.list);
		// Kept as a field because the map callback e reads it later. On wear, position 0 is the
		// header view, not a POI.
		this.clickedPoi = (POI) listView.getItemAtPosition(position);

		// In landscape off wear, the map fragment is found by its tag. If none is attached, the
		// click has no effect.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
		    && !DeviceUtils.isWearDevice(this.getContext())) {
			final FragmentManager cfm = this.getActivity().getSupportFragmentManager();
			final POIMapFragment mf = (POIMapFragment) cfm.findFragmentByTag(
					                                                                     this.getString(R.string.poi_map_fragment));
			if (mf != null) mf.getMapView().a(this);
		} else {
			Intent detailsIntent = new Intent(getActivity(), DeviceUtils.isWearDevice(this.getContext()) ?
			                                                 WearDetailsActivity.class : AppDetailsActivity.class);

			detailsIntent.putExtra("poi", clickedPoi);

			startActivity(detailsIntent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Updates stop before the listener is removed. onResume does both steps in reverse order.
		PoiManager.getInstance().stopUpdates();
		PoiManager.getInstance().removeListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is added before updates start, so the first update is not missed. A full
		// refresh then catches up on changes made while paused.
		PoiManager.getInstance().addListener(this);
		PoiManager.getInstance().startUpdates();

		this.refreshList(RefreshStrategy.eFull);
	}

	// Move the map camera to the clicked POI once the map is ready
	@Override
	public void e(c_2 googleMap) {
		googleMap.b(c.b.b.b.i.b_2.a(clickedPoi.getPlace().getLatLng()));
	}

	@Override
	public void updateCompassRotation(float degreeStart) {
		final ListView listView = this.getListView();

		// Only rows currently laid out are children. Header views have no compass view, hence the
		// null check.
		for (int i = 0; i < listView.getChildCount(); i++) {
			final CompassView cv = listView.getChildAt(i).findViewById(R.id.listItemCompassView);

			if (cv != null) cv.updateDirection(degreeStart);
		}
	}

	@Override
	public void onStateChanged(final StateChange stateChange) {
		// A geocode change keeps the adapter's items and only redraws them.
		this.refreshList(stateChange == StateChange.eGeoCodeChange ? RefreshStrategy.eOnlyDetails : RefreshStrategy.eFull);
	}

	@Override
	public void onLoadFinished(final LocationType requestedLocation) {
		// Stop refresh animation
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void showLoading() {
		refreshLayout.setRefreshing(true);
	}

	/**
	 * Syncs the list with PoiManager in three states: POIs, location only, or nothing. Items are
	 * cleared only when the state changes. A new requested location resets the state to eNone,
	 * which forces a clear.
	 */
	public final void refreshList(RefreshStrategy refreshStrategy) {
		// Requested location may have changed; update here
		if (listState.requestedLocation == null || !listState.requestedLocation.equals(PoiManager.getInstance().getRequestedLocation()))
			listState = new ViewStatus(PoiManager.getInstance().getRequestedLocation(), DisplayState.eNone);

		if (PoiManager.getInstance().hasPOIs()) {
			if (listState.displayState != DisplayState.eLocationAndPOIs) this.clearList();
			((PoiAdapter) this.getListAdapter()).replaceItems(refreshStrategy, PoiManager.getInstance().getPOIs());

			listState.displayState = DisplayState.eLocationAndPOIs;
		} else if (PoiManager.getInstance().hasLocation()) {
			if (listState.displayState != DisplayState.eLocation) this.clearList();

			listState.displayState = DisplayState.eLocation;
		} else {
			if (listState.displayState != DisplayState.eReset) this.clearList();

			listState.displayState = DisplayState.eReset;
		}

		// Empty-text priority: denied permission (user location only), then network error, then no
		// POIs. Any other empty case hides the text.
		if (this.getListAdapter().isEmpty()) {
			if (PoiManager.getInstance().getRequestedLocation().getType() == LocationType.eUserLocation && PoiManager.getInstance().isLocationPermissionDenied()) {
				emptyView.setText(R.string.location_permission_denied_empty_text);
				emptyView.setVisibility(View.VISIBLE);
			} else if (PoiManager.getInstance().getFetchStatus() == FetchStatus.eNetworkError) {
				emptyView.setText(R.string.fetch_error);
				emptyView.setVisibility(View.VISIBLE);
			} else if (PoiManager.getInstance().getFetchStatus() == FetchStatus.eNoPOIs) {
				emptyView.setText(R.string.empty_poi_list);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	public final void clearList() {
		((PoiAdapter) this.getListAdapter()).replaceItems(RefreshStrategy.eFull, new ArrayList<POI>());
		// Checked positions would otherwise point at unrelated rows after a refill.
		this.getListView().clearChoices();
	}

	public class PoiAdapter extends ArrayAdapter<POI> {
		public PoiAdapter(final Context context) {
			super(context, R.layout.layout_list_item_poi);
		}

		@NonNull
		@Override
		public View getView(final int position, final View convertView, @NonNull final ViewGroup parent) {
			POI poi = this.getItem(position);
			View rowPoi = convertView;

			if (rowPoi == null) {
				// Rows are inflated only when there is no convertView to reuse. Every row is
				// rebound, reused or not.
				rowPoi = ((LayoutInflater) POIListFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.layout_list_item_poi, parent, false);
			}

			PoiRowBinder.bind(this.getContext(), rowPoi, poi);

			return rowPoi;
		}

		/**
		 * eFull swaps all items with notifications off, so a single notifyDataSetChanged covers
		 * the whole swap. notifyDataSetChanged turns notify-on-change back on. Any other strategy
		 * keeps the items and only redraws. An empty list leaves the adapter empty.
		 */
		public void replaceItems(RefreshStrategy refreshStrategy, ArrayList<POI> pois) {
			if (refreshStrategy == RefreshStrategy.eFull) {
				setNotifyOnChange(false);
				clear();
				for (POI poi : pois) add(poi);
			}

			notifyDataSetChanged();
		}
	}
}
