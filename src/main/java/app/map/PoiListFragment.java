/*
 * Shows the points of interest held by the shared LocationController as a list, with an
 * empty-state view, pull-to-refresh, per-row compass needles and a long-press menu. The fragment
 * registers as a PoiDataListener in onResume and unregisters in onPause. While registered, the
 * controller's loading, loaded, details and bearing callbacks drive the refresh spinner,
 * updateViewState and the compass redraws. updateViewState keeps a LocationStatus whose state
 * decides whether the list adapter is replaced, and that status survives recreation through the
 * saved-instance bundle. Taps open details or hand the poi to any map fragments, and context-menu
 * choices act on the long-pressed poi.
 */
package app.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import background.CacheTask;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import compat.PermissionHelper;

import config.AppConfig;

import de.alratia.osmlocator.base.activities.ReportErroneousActivity;
import de.alratia.osmlocator.base.views.CompassView;
import de.alratia.restaurantlocator.R;

import snackbar.Snackbar;

import helpers.Tasks;

import icons.IconProvider;

import listeners.ClickHandler;

import location.LocationController;
import location.LocationData;
import location.PoiDataListener;

import model.ChangeKind;
import model.FetchStatus;
import model.LocationSource;
import model.LocationMode;
import model.LocationStatus;
import model.Poi;
import model.ServerEvent;

import ui.PoiListCallback;

import util.AppUtils;

import java.util.List;

public class PoiListFragment extends ListFragment implements PoiDataListener {
    /**
     * Poi from the last tap, kept in a field because the map callback built in onListItemClick is
     * given only this fragment.
     */
    public Poi clickedPoi;
    /**
     * Poi under the last long-press; set in onCreateContextMenu and read when a menu item is
     * chosen.
     */
    public Poi selectedPoi;
    public SwipeRefreshLayout swipeRefresh;
    public View emptyView;
    public TextView emptyTextView;
    /**
     * Starts with no source and state 1, so the first updateViewState replaces it with the
     * controller's current source, and since 1 matches none of the states 2 to 4, a fresh adapter
     * is installed.
     */
    public LocationStatus locationStatus = new LocationStatus((LocationSource) null, 1);

    @Override
    public final void onSourceLoaded(LocationMode type) {
        // The spinner follows the controller's loading and loaded callbacks, so it also shows for
        // loads this fragment did not start.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onSourceLoading(ServerEvent state) {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public final void onDetailsChanged(ChangeKind detailsChange) {
        // A details-only change passes 2, which keeps the current rows and only refreshes them;
        // every other kind passes 1 and rebuilds the rows from the controller's list.
        updateViewState(detailsChange == ChangeKind.eDetailsChange ? 2 : 1);
    }

    @Override
    public final void onBearingChanged(float bearing) {
        ViewGroup listView = getListView();
        // Only child views are visited, which are the rows currently laid out, so rows off screen
        // are not touched here.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);

            CompassView compassView = view.findViewById(R.id.listItemCompassView);
            // Rows without a compass view are skipped, and a change of 0.10 or less is ignored: a
            // stored 90.00 and a new 90.05 differ by 0.05, so no redraw happens.
            if ((compassView != null) && (Math.abs(compassView.bearing - bearing) > 0.10F)) {
                compassView.bearing = bearing;
                compassView.invalidate();
            }
        }
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        // getItemAtPosition counts the watch header, so a tap on it yields null and is ignored by
        // the check below.
        clickedPoi = (Poi) ((ListView) requireView().findViewById(android.R.id.list)).getItemAtPosition(position);
        if (clickedPoi != null) {
            // On a tablet that is not a watch and shows the map, the poi goes to the map pane
            // instead of a details screen.
            if (Tasks.isTablet(requireContext()) && !AppUtils.isWatch(requireContext()) && !AppUtils.isMapHidden(requireContext())) {
                // Every PoiMapFragment present gets its own callback.
                for (Fragment fragment : (List<Fragment>) requireActivity().getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof PoiMapFragment) {
                        ((PoiMapFragment) fragment).mapView.getMapAsync(new PoiListCallback(this, 1));
                    }
                }
            } else {
                AppUtils.showPoiDetails(getActivity(), clickedPoi);
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts empty; rows are filled by updateViewState, which onResume calls.
        setListAdapter(new PoiListAdapter(this, getContext()));
        swipeRefresh.setOnRefreshListener(new androidx.car.app.b_2(this, 20));
        // Watches get no long-press menu; focus goes to the list or, when it is empty, to the
        // empty view, so rotary input has a target.
        if (!AppUtils.isWatch(requireContext())) {
            registerForContextMenu(getListView());
        } else {
            if (!getListAdapter().isEmpty()) {
                getListView().requestFocus();
            } else {
                emptyView.requestFocus();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7776 is the request code used for ReportErroneousActivity. A cancelled report shows
        // nothing.
        if ((requestCode == 7776) && (resultCode == Activity.RESULT_OK)) {
            Snackbar.make(requireActivity().findViewById(R.id.mainCoordLayout), R.string.report_successful, 0).show();
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Without a long-pressed poi every item falls through to false, leaving the event to other
        // handlers.
        if (selectedPoi != null) {
            if (item.getItemId() == R.id.contextShowDetails) {
                AppUtils.showPoiDetails(getActivity(), selectedPoi);
            } else if (item.getItemId() == R.id.contextReportErroneous) {
                Intent intent = new Intent(getContext(), ReportErroneousActivity.class);
                // The poi travels serialized under "poi", and request code 7776 is the one
                // onActivityResult checks before showing the success snackbar.
                intent.putExtra("poi", Poi.serialize(selectedPoi));
                startActivityForResult(intent, 7776);
                return true;
            } else if (item.getItemId() == R.id.contextSearchInWeb) {
                AppUtils.searchPoiInWeb(getActivity(), selectedPoi);
                return true;
            } else if (item.getItemId() == R.id.contextOpenWebsite) {
                AppUtils.openPoiWebsite(getActivity(), selectedPoi);
                return true;
            } else if (item.getItemId() == R.id.contextNavigateTo) {
                AppUtils.navigateToPoi(getActivity(), selectedPoi);
                return true;
            } else if (item.getItemId() == R.id.contextSendAddress) {
                AppUtils.sendPoiAddress(getActivity(), selectedPoi);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what onSaveInstanceState wrote under the same key, so updateViewState
        // compares against the state from before recreation.
        if (savedInstanceState != null)
            locationStatus = LocationStatus.fromBundle(savedInstanceState.getBundle("locationUpdateStatus"));
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        int id = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        selectedPoi = (Poi) ((ListView) requireView().findViewById(android.R.id.list)).getItemAtPosition(id);
        requireActivity().getMenuInflater().inflate(R.menu.menu_context_listview, menu);
        // The website item shows only when the config flag is on and the poi has a non-empty
        // website.
        menu.findItem(R.id.contextOpenWebsite).setVisible(AppConfig.getInstance().websiteOptionEnabled && !selectedPoi.website.isEmpty());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_poi_list, container, false);
        // These views are kept in fields because the listener callbacks and updateViewState reach
        // them later, so those calls need the view to exist.
        swipeRefresh = view.findViewById(R.id.swipeContainer);
        emptyView = view.findViewById(R.id.emptyView);
        emptyTextView = view.findViewById(R.id.emptyTextView);
        FloatingActionButton fab = view.findViewById(R.id.emptyFAB);
        fab.setOnClickListener(new ClickHandler(this, 5));
        if (AppUtils.isWatch(requireContext())) {
            ListView listView = view.findViewById(android.R.id.list);
            View header = getLayoutInflater().inflate(R.layout.layout_wear_header, null);
            ((TextView) header).setText(R.string.nearby);
            listView.addHeaderView(header);
            if (requireContext().getResources().getConfiguration().isScreenRound()) {
                // On a round screen the list gets 50 dp of bottom padding with clipping off, so
                // rows can scroll into the padding; at a density of 2 that is 100 px.
                listView.setPadding(0, 0, 0, (int) Tasks.dpToPx(requireContext(), 50.0F));
                listView.setClipToPadding(false);
            }
            View viewEmptyContent = view.findViewById(R.id.emptyViewContent);
            viewEmptyContent.setPadding(viewEmptyContent.getPaddingLeft(), viewEmptyContent.getPaddingTop(), viewEmptyContent.getPaddingRight(), (int) Tasks.dpToPx(requireContext(), 40.0F));
            emptyView.setPadding(0, (int) Tasks.dpToPx(requireContext(), 58.0F), 0, 0);
        }
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        LocationController controller = LocationController.getInstance();
        // Stops the controller's sensor events, which feed onBearingChanged, and removes this
        // fragment so no callbacks reach it while paused; onResume adds the listener back and
        // calls startUpdates.
        controller.sensorManager.unregisterListener(controller);
        LocationController.getInstance().listeners.remove(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is added before updates start so callbacks raised by startUpdates reach
        // this fragment; updateViewState(1) then fills the rows from what the controller already
        // holds.
        LocationController.getInstance().listeners.add(this);
        LocationController.getInstance().startUpdates();
        updateViewState(1);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back.
        outState.putBundle("locationUpdateStatus", LocationStatus.toBundle(locationStatus));
    }

    /**
     * Reloads the POIs of the active source when a location is known; otherwise stops the spinner
     * and may ask for location permission.
     */
    public final void refreshLocation() {
        IconProvider iconProvider = IconProvider.getInstance();
        new CacheTask(iconProvider, 0).execute();
        LocationController controller = LocationController.getInstance();
        LocationMode type = LocationController.getInstance().source.type;
        LocationMode userLocation = LocationMode.eUserLocation;
        // The cached data of the active source is marked as unknown
        LocationData data;
        if (type == userLocation) {
            data = controller.userLocationData;
        } else {
            data = controller.searchLocationData;
        }
        // Both status and previousStatus are reset, so updateViewState stops showing an earlier
        // error or no-POI text for this source.
        data.previousStatus = data.status = FetchStatus.eUnknown;
        if (LocationController.getInstance().hasLocation()) {
            LocationController current = LocationController.getInstance();
            LocationSource source = current.source;
            // Example: with a search source only searchLocationData is cleared; the user-location
            // cache keeps its pois.
            if (source.type == userLocation) {
                LocationData cached = current.userLocationData;
                cached.poiLocation = null;
                cached.pois.clear();
            } else {
                LocationData cached = current.searchLocationData;
                cached.poiLocation = null;
                cached.pois.clear();
            }
            // The load runs after poiLocation and pois are cleared, so the reload starts from empty
            // cached data.
            current.load(source.type);
        } else {
            // Without a location nothing is loaded, so no onSourceLoaded will arrive and the
            // spinner is turned off here.
            swipeRefresh.setRefreshing(false);
            // Permission is asked for only when the user location is the active source and is not
            // yet granted; 7775 is the request code for the result.
            if (!Tasks.hasLocationPermission(getContext()) && LocationController.getInstance().source.type == userLocation) {
                PermissionHelper.requestPermissions(getActivity(),
                        new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"}, 7775);
            }
        }
    }

    /**
     * Updates the list and the empty view; 1 rebuilds the list items, any other value only refreshes the rows.
     */
    public final void updateViewState(int detailsChangeInRowChange) {
        // A change of source, or no source yet, resets the status to a copy of the controller's
        // source with state 1, which matches none of the states set below, so the branch taken
        // next installs a new adapter.
        if ((locationStatus.source == null) || !locationStatus.source.equals(LocationController.getInstance().source)) {
            locationStatus = new LocationStatus(new LocationSource(LocationController.getInstance().source), 1);
        }
        if (LocationController.getInstance().hasPois()) {
            // State 4 means POIs were shown last time; only a switch into it replaces the adapter,
            // so updates while staying in it reuse the same adapter.
            if (locationStatus.state != 4) {
                setListAdapter(new PoiListAdapter(this, getContext()));
            }
            PoiListAdapter adapter = (PoiListAdapter) getListAdapter();
            List<Poi> markerList = LocationController.getInstance().getPois();
            if (detailsChangeInRowChange == 1) {
                // Notifications are paused while rows are cleared and re-added, and the single
                // notifyDataSetChanged below refreshes the list once; with argument 2 the rows
                // stay and only that call runs.
                adapter.setNotifyOnChange(false);
                adapter.clear();
                for (Poi poi : markerList) {
                    adapter.add(poi);
                }
            }
            adapter.notifyDataSetChanged();
            locationStatus.state = 4;
        } else if (LocationController.getInstance().hasLocation()) {
            if (locationStatus.state != 3)
                setListAdapter(new PoiListAdapter(this, getContext()));
            locationStatus.state = 3;
        } else {
            if (locationStatus.state != 2)
                setListAdapter(new PoiListAdapter(this, getContext()));
            locationStatus.state = 2;
        }
        // The empty text is the first case that applies: denied permission (user location only),
        // network error, then no POIs; otherwise, for instance while the fetch status is unknown,
        // the empty view is hidden.
        if (getListAdapter().isEmpty()) {
            if ((LocationController.getInstance().source.type == LocationMode.eUserLocation) && LocationController.getInstance().locationPermissionDenied) {
                emptyTextView.setText(R.string.location_permission_denied_empty_text);
                emptyView.setVisibility(View.VISIBLE);
            } else if ((LocationController.getInstance().getCurrentData().status == FetchStatus.eNetworkError)) {
                emptyTextView.setText(R.string.fetch_error);
                emptyView.setVisibility(View.VISIBLE);
            } else if ((LocationController.getInstance().getCurrentData().status == FetchStatus.eNoPOIs)) {
                emptyTextView.setText(R.string.empty_poi_list);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Repeated after each update because the adapter may have been replaced and the list may
        // have emptied or filled.
        if (AppUtils.isWatch(requireContext())) {
            if (!getListAdapter().isEmpty()) {
                getListView().requestFocus();
            } else {
                emptyView.requestFocus();
            }
        }
    }
}
