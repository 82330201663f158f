/*
 * Shows a single POI on its own map. onViewCreated reads the POI from the fragment arguments. Once
 * the map is ready, onMapReady makes LocationController the map's location source, applies type
 * and style, draws the POI's marker and tracks, and moves the camera through showPois. resetMap
 * also goes through showPois, and both callers skip it until a location is known.
 */
package app.map;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import helpers.Tasks;

import java.util.ArrayList;
import java.util.List;

import mapdelegates.UiSettingsDelegateProxy;

import mapsettings.UiSettingsHandle;

import model.Poi;

import app.mapui.MapHelper;

import location.LocationController;

public class DetailsMapFragment extends PoiBaseMapFragment {
    /**
     * Null until onViewCreated fills it from the arguments; onMapReady and showPois both read it.
     */
    public Poi poi = null;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // requireArguments throws IllegalStateException when the fragment was given no arguments.
        Bundle args = requireArguments();
        poi = Poi.fromBundle(args.getBundle(""));
    }

    @Override
    public final void onMapReady() {
        MapHelper.moveMyLocationButton(mapView);

        // The location source is set before the my-location layer is enabled, so the layer draws
        // the positions LocationController delivers.
        googleMap.setLocationSource(LocationController.getInstance());

        MapHelper.enableMyLocation(googleMap);

        // Sends a false flag with transaction code 3 to the UI settings delegate
        UiSettingsHandle uiSettings = googleMap.getUiSettings();
        try {
            z9_2 delegate = (UiSettingsDelegateProxy) uiSettings.delegate;
            Parcel parcel = delegate.P();
            parcel.writeInt(0);
            delegate.S2(parcel, 3);
        } catch (RemoteException e) {
            // A failed binder call is rethrown unchecked, so onMapReady declares no checked
            // exception.
            throw new RuntimeRemoteException(e);
        }

        // getMapType is read again for the marker below, so type and marker stay in step.
        MapHelper.applyMapType(googleMap, getMapType(), getContext());
        MapHelper.applyMapStyle(getContext(), googleMap);

        // Show the POI
        MapHelper.addPoiMarker(googleMap, getMapType(), poi);
        MapHelper.addTracks(googleMap, poi);

        if (LocationController.getInstance().hasLocation()) {
            // showPois needs getLocation, so without a location the camera stays where the map put
            // it.
            showPois(1);
        }
    }

    @Override
    public final void resetMap() {
        // resetMap can come before onMapReady has set googleMap, hence the null check.
        if (googleMap != null && LocationController.getInstance().hasLocation()) {
            showPois(2);
        }
    }

    /**
     * The list holds only this POI. The 50 dp padding is truncated to whole pixels: at density 2
     * it is 100 px, at 1.5 it is 75 px.
     */
    public final void showPois(int animationTime) {
        List<Poi> pois = new ArrayList<>();
        pois.add(poi);

        MapHelper.zoomToPois(animationTime, googleMap, mapView,
                LocationController.getInstance().getLocation(), pois,
                (int) Tasks.dpToPx(requireContext(), 50.0f));
    }

    @Override
    public final int getMapType() {
        return 2;
    }
}
