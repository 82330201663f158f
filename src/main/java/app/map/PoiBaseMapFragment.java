/*
 * Base fragment that hosts a MapView and passes each fragment lifecycle callback to the view's
 * MapLifecycleHelper. When the helper already has a delegate, the call goes straight to it.
 * Otherwise operations are queued through runWhenCreated, or popped back to a given level.
 * onCreateView also requests the map asynchronously, and onMapCreated stores the controller and
 * calls the subclass hook onMapReady. Two floating buttons reset the map or switch satellite
 * imagery through MapControlClickListener. Subclasses supply the map type value and the ready and
 * reset behaviour.
 */
package app.map;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import helpers.Tasks;

import de.alratia.restaurantlocator.R;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import lifecycle.CreateOperation;
import lifecycle.LifecycleOperation;
import lifecycle.MapLifecycleDelegate;
import lifecycle.MapLifecycleHelper;

import mapsapi.MapCreatedCallback;

import mapview.MapController;

import app.mapui.MapHelper;

import location.LocationController;

import model.LocationMode;

import util.AppUtils;

public abstract class PoiBaseMapFragment extends Fragment implements MapCreatedCallback {
    /**
     * Action code given to the reset button's listener; the layer button gets 1 instead.
     */
    public static final int resetAction = 0;

    /**
     * Assigned in onCreateView. Lifecycle methods other than onLowMemory use it without a null
     * check, so they require that the view was created.
     */
    public MapView mapView = null;

    /**
     * Null until onMapCreated; MapControlClickListener checks it before switching layers.
     */
    public MapController googleMap = null;

    public FloatingActionButton layerFab = null;
    public FloatingActionButton resetFab = null;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                                   ViewGroup container, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.layout_fragment_poi_base_map,
                container, false);

        mapView = rootView.findViewById(R.id.mapView);
        // The thread policy is relaxed to permit all only around map creation. The previous policy
        // is restored in finally even if creation throws.
        StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(policy).permitAll().build());
        MapLifecycleHelper lifecycleHelper = mapView.lifecycleHelper;

        try {
            // The create step gets the saved bundle. If the delegate is still null afterwards, the
            // helper shows its unavailable view inside the map view.
            lifecycleHelper.runWhenCreated(bundle,
                    new CreateOperation(lifecycleHelper, bundle));
            if (lifecycleHelper.delegate == null) {
                MapLifecycleHelper.showUnavailableView(mapView);
            }
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
        // The controller arrives later through onMapCreated, which triggers onMapReady.
        mapView.getMapAsync(this);

        layerFab = rootView.findViewById(R.id.fabChangeLayer);
        resetFab = rootView.findViewById(R.id.fabResetMap);

        resetFab.setOnClickListener(new MapControlClickListener(this, resetAction));

        // The icon shows the layer a tap would switch to: the map icon while satellite is on, the
        // satellite icon otherwise.
        layerFab.setImageResource(AppUtils.isSatelliteEnabled(
                getContext(), getMapType()) ? R.drawable.ic_fab_map :
                R.drawable.ic_fab_satellite);
        layerFab.setOnClickListener(new MapControlClickListener(this, 1));

        // On a watch the reset button moves to the bottom centre with an 8dp bottom margin, and
        // the layer button is hidden.
        if (AppUtils.isWatch(requireContext())) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) resetFab.getLayoutParams();
            lp.setMarginStart(0);
            lp.setMarginEnd(0);
            lp.setMargins(0, 0, 0,
                    (int) Tasks.dpToPx(requireContext(), 8.0f));
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            layerFab.setVisibility(View.GONE);
        }

        MapHelper.moveMyLocationButton(mapView);

        return rootView;
    }

    @Override
    public final void onMapCreated(MapController googleMap) {
        this.googleMap = googleMap;
        onMapReady();
    }

    @Override
    public final void onStart() {
        super.onStart();
        MapLifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
        // Start and resume are queued with a null bundle, unlike the create step, and pass 0 and 1
        // to LifecycleOperation.
        lifecycleHelper.runWhenCreated(null, new LifecycleOperation(lifecycleHelper,
                0));
    }

    @Override
    public void onResume() {
        super.onResume();
        MapLifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
        lifecycleHelper.runWhenCreated(null, new LifecycleOperation(lifecycleHelper,
                1));

        FloatingActionButton resetFab = requireView().findViewById(R.id.fabResetMap);
        // The reset icon depends on whether the shared LocationController uses the user's
        // location. It is refreshed on every resume because the source can change while the
        // fragment is paused.
        resetFab.setImageResource(LocationController.getInstance().source.type ==
                LocationMode.eUserLocation ? R.drawable.ic_fab_reset_map_ul :
                R.drawable.ic_fab_reset_map_sl);
    }

    @Override
    public void onPause() {
        MapLifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
        MapLifecycleDelegate delegate = lifecycleHelper.delegate;
        if (delegate != null) {
            delegate.onPause();
        } else {
            // Without a delegate, the queued operations are popped to a level that falls as the
            // fragment winds down: 5 on pause, 4 on stop, 1 on destroy.
            lifecycleHelper.popOperationsTo(5);
        }
        // super.onPause runs after the map has paused, and onDestroy likewise calls super last.
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        MapLifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
        MapLifecycleDelegate delegate = lifecycleHelper.delegate;
        if (delegate != null) {
            delegate.onStop();
        } else {
            lifecycleHelper.popOperationsTo(4);
        }
    }

    @Override
    public final void onDestroy() {
        MapLifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
        MapLifecycleDelegate delegate = lifecycleHelper.delegate;
        if (delegate != null) {
            delegate.onDestroy();
        } else {
            lifecycleHelper.popOperationsTo(1);
        }
        super.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MapLifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
        MapLifecycleDelegate delegate = lifecycleHelper.delegate;
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        } else if (lifecycleHelper.savedState != null) {
            outState.putAll(lifecycleHelper.savedState);
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();

        // Checked because this callback can arrive when onCreateView has not run.
        if (mapView != null) {
            MapLifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
            MapLifecycleDelegate delegate = lifecycleHelper.delegate;
            if (delegate != null) {
                delegate.onLowMemory();
            }
        }
    }

    /**
     * Called from onMapCreated right after googleMap is assigned, so implementations can use the
     * controller.
     */
    public abstract void onMapReady();

    /**
     * Does nothing by default; reset-button taps reach it through MapControlClickListener.
     */
    public void resetMap() {
    }

    /**
     * Passed with every read and write of the satellite flag made through AppUtils.
     */
    public abstract int getMapType();
}
