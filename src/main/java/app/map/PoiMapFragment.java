/*
 * Map screen that keeps one marker for each point of interest held by the shared
 * LocationController. While resumed it is registered as a PoiDataListener. Each details change,
 * resume, reset or map-ready call runs updateMarkers, which reconciles the marker list with the
 * current POIs through the map and marker delegate binders. A LocationStatus records the source
 * and display state last applied (1 initial or reset, 2 nothing known, 3 location only, 4 POIs
 * shown). Camera moves and map clearing therefore happen only when that state changes, and the
 * status survives recreation through the saved bundle.
 */
package app.map;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapdelegates.MarkerDelegate;
import mapdelegates.MarkerDelegateProxy;
import mapdelegates.ParcelCodec;

import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.alratia.restaurantlocator.R;

import helpers.Tasks;

import icons.IconProvider;

import location.LocationController;
import location.PoiDataListener;

import mapbridges.InfoWindowAdapterBridge;
import mapbridges.InfoWindowClickBridge;

import mapdelegates.MapDelegateProxy;
import mapdelegates.UiSettingsDelegateProxy;

import mapmodel.MapMarker;
import mapobjects.MarkerIcon;

import mapsettings.UiSettingsHandle;

import app.mapui.FeedbackHelper;
import app.mapui.MapHelper;
import app.mapui.PoiInfoWindowAdapter;

import model.ChangeKind;
import model.ServerEvent;
import model.LocationSource;
import model.LocationStatus;
import model.Poi;
import model.LocationMode;

import mapview.MapController;

import util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import wrapping.ObjectHandle;

public class PoiMapFragment extends PoiBaseMapFragment implements PoiDataListener {
    /**
     * Markers currently on the map, kept in step with the POIs by updateMarkers and emptied
     * whenever the map is cleared.
     */
    public final ArrayList<MapMarker> markers = new ArrayList<>();
    /**
     * State 1 with no source means the first updateMarkers builds a new status and moves the
     * camera. onCreate replaces this from the saved bundle.
     */
    public LocationStatus locationStatus = new LocationStatus((LocationSource) null, 1);

    @Override
    public final int getMapType() {
        return 1;
    }

    @Override
    public final void onMapReady() {
        if (AppUtils.isWatch(requireContext())) {
            // On watches, generic motion events on the map view go to ZoomOnScrollListener.
            mapView.setOnGenericMotionListener(new ZoomOnScrollListener(this));
        }
        MapController map = this.googleMap;
        Context context = getContext();
        if (AppUtils.isWatch(context)) {
            // Watches get only the click handler; other devices also get the PoiInfoWindowAdapter.
            map.setInfoWindowClickListener(new FeedbackHelper(context));
        } else {
            PoiInfoWindowAdapter adapter = new PoiInfoWindowAdapter(context);
            // Info window adapter set through the map delegate binder (code 33)
            try {
                // Each binder call takes a parcel from the delegate, writes the bridge binder and
                // sends it with the call code. Here and throughout this class, a RemoteException
                // is rethrown as the unchecked RuntimeRemoteException.
                z9_2 delegate = (MapDelegateProxy) map.delegate;
                InfoWindowAdapterBridge bridge = new InfoWindowAdapterBridge(adapter);
                Parcel parcel = delegate.P();
                ParcelCodec.writeBinder(parcel, bridge);
                delegate.S2(parcel, 33);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            FeedbackHelper handler = new FeedbackHelper(context);
            // Info window click listener set through the map delegate binder (code 32)
            try {
                z9_2 delegate = (MapDelegateProxy) map.delegate;
                InfoWindowClickBridge bridge = new InfoWindowClickBridge(handler);
                Parcel parcel = delegate.P();
                ParcelCodec.writeBinder(parcel, bridge);
                delegate.S2(parcel, 32);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        // The same LocationController singleton supplies both the map's location source and the
        // POI data used for markers.
        this.googleMap.setLocationSource(LocationController.getInstance());
        UiSettingsHandle uiSettings = this.googleMap.getUiSettings();
        // Disables the UI setting behind code 3 of the UI settings delegate binder
        try {
            z9_2 delegate = (UiSettingsDelegateProxy) uiSettings.delegate;
            Parcel parcel = delegate.P();
            parcel.writeInt(0);
            delegate.S2(parcel, 3);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Markers are drawn at once because POIs may have loaded before the map was ready.
        updateMarkers();
    }

    /**
     * Only detail changes affect the markers here; the source, loading and bearing callbacks are
     * ignored.
     */
    @Override
    public final void onSourceLoaded(LocationMode type) {}

    @Override
    public final void onSourceLoading(ServerEvent state) {}

    @Override
    public final void onDetailsChanged(ChangeKind detailsChange) {
        updateMarkers();
    }

    @Override
    public final void onBearingChanged(float bearing) {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the last applied source and state, so a recreated fragment does not repeat
            // a camera move for a state it already showed.
            locationStatus = LocationStatus.fromBundle(savedInstanceState.getBundle("locationUpdateStatus"));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The fragment listens only while resumed. onResume registers it again and calls
        // updateMarkers to pick up any changes missed while paused.
        LocationController.getInstance().listeners.remove(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LocationController.getInstance().listeners.add(this);
        updateMarkers();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("locationUpdateStatus", LocationStatus.toBundle(locationStatus));
    }

    @Override
    public final void resetMap() {
        // State 1 equals none of the states 2, 3 or 4, so the next update repeats the camera move
        // for whichever case applies.
        locationStatus.state = 1;
        updateMarkers();
    }

    public final void updateMarkers() {
        // Nothing happens until onMapCreated has supplied the controller.
        if (googleMap != null) {
            MapHelper.enableMyLocation(googleMap);
            FloatingActionButton fabResetMap = requireView().findViewById(R.id.fabResetMap);
            fabResetMap.setImageResource(LocationController.getInstance().source.type == LocationMode.eUserLocation ? R.drawable.ic_fab_reset_map_ul : R.drawable.ic_fab_reset_map_sl);
            MapHelper.applyMapType(googleMap, 1, getContext());
            MapHelper.applyMapStyle(getContext(), googleMap);
            // A missing or changed source starts a new status at state 1, so switching source
            // reframes the camera even when the case is the same.
            if ((this.locationStatus.source == null) || !this.locationStatus.source.equals(LocationController.getInstance().source)) {
                this.locationStatus = new LocationStatus(new LocationSource(LocationController.getInstance().source), 1);
            }
            if (LocationController.getInstance().hasPois()) {
                if (this.locationStatus.state != 4) {
                    // The camera is fitted only when entering this state, using the current
                    // location and at most the first five POIs with 25dp padding. With 12 POIs,
                    // indices 0 to 4 are used; with 3 POIs, all three are used.
                    MapHelper.zoomToPois(2, googleMap, this.requireView(), LocationController.getInstance().getLocation(), LocationController.getInstance().getPois().subList(0, Math.min(LocationController.getInstance().getPois().size(), 5)), (int) Tasks.dpToPx(this.requireContext(), 25.0F));
                }
                // POIs still without a marker. Each matched POI is removed, so the POIs left
                // afterwards get new markers.
                HashSet<Poi> unmatchedPois = new HashSet<>(LocationController.getInstance().getPois());
                Iterator<MapMarker> marker1Iter = this.markers.iterator();
                while (marker1Iter.hasNext()) {
                    MapMarker marker1 = marker1Iter.next();
                    boolean contained = false;
                    // A marker matches a POI when its position equals the POI position and its
                    // title equals the POI name. A marker with a null title matches no POI.
                    for (Iterator<Poi> poiIter = unmatchedPois.iterator(); poiIter.hasNext();) {
                        Poi poi = poiIter.next();
                        MarkerDelegate delegate = marker1.delegate;
                        // Marker position (code 4)
                        LatLng position;
                        try {
                            z9_2 proxy = (MarkerDelegateProxy) delegate;
                            Parcel parcel = proxy.O(proxy.P(), 4);
                            Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
                            position = (LatLng) (parcel.readInt() == 0 ? null
                                    : (Parcelable) creator.createFromParcel(parcel));
                            parcel.recycle();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        if (!position.equals(poi.position.toLatLng())) {
                            continue;
                        }
                        // Marker title (code 6)
                        String title;
                        try {
                            z9_2 proxy = (MarkerDelegateProxy) delegate;
                            Parcel parcel = proxy.O(proxy.P(), 6);
                            title = parcel.readString();
                            parcel.recycle();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        if (title == null) {
                            continue;
                        }
                        String currentTitle;
                        try {
                            z9_2 proxy = (MarkerDelegateProxy) delegate;
                            Parcel parcel = proxy.O(proxy.P(), 6);
                            currentTitle = parcel.readString();
                            parcel.recycle();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        if (!currentTitle.equals(poi.name)) {
                            continue;
                        }

                        // Marker icon (code 18)
                        MarkerIcon icon = IconProvider.getInstance().forPoi(poi).toDescriptor();
                        // A matched marker's icon and snippet are rewritten on every update, so
                        // icon or comment changes appear without replacing the marker. A null
                        // descriptor sends a null binder.
                        try {
                            if (icon == null) {
                                z9_2 proxy = (MarkerDelegateProxy) delegate;
                                Parcel parcel = proxy.P();
                                ParcelCodec.writeBinder(parcel, null);
                                proxy.S2(parcel, 18);
                            } else {
                                ObjectHandle handle = icon.handle;
                                z9_2 proxy = (MarkerDelegateProxy) delegate;
                                Parcel parcel = proxy.P();
                                ParcelCodec.writeBinder(parcel, handle);
                                proxy.S2(parcel, 18);
                            }
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        // Marker snippet (code 7)
                        String snippet = Tasks.join("\n", poi.getComments(1)).toString();
                        // The snippet is the POI's comments from getComments(1) joined by
                        // newlines; comments "a" and "b" give "a", a newline, then "b".
                        try {
                            z9_2 proxy = (MarkerDelegateProxy) delegate;
                            Parcel parcel = proxy.P();
                            parcel.writeString(snippet);
                            proxy.S2(parcel, 7);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        // Removing from the set while iterating over it is allowed only because
                        // the loop breaks right after.
                        unmatchedPois.remove(poi);
                        contained = true;
                        break;
                    }
                    // A marker that matches no POI is removed from the map, then from the list
                    // through the iterator to avoid a ConcurrentModificationException.
                    if (!contained) {
                        // Marker removal (code 1)
                        try {
                            z9_2 proxy = (MarkerDelegateProxy) marker1.delegate;
                            proxy.S2(proxy.P(), 1);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        marker1Iter.remove();
                    }
                }
                for (Poi poi : unmatchedPois) {
                    // When addPoiMarker returns null the POI gets no marker now. It stays
                    // unmatched and is tried again on the next update.
                    MapMarker marker2 = MapHelper.addPoiMarker(googleMap, 1, poi);
                    if (marker2 != null) {
                        markers.add(marker2);
                    }
                }
                // Set after reconciliation, so later updates skip the camera fit but still
                // reconcile markers.
                this.locationStatus.state = 4;
            } else if (LocationController.getInstance().hasLocation()) {
                if (this.locationStatus.state != 3) {
                    // With a location but no POIs, the camera centres on the location at zoom 15
                    // only on entering this state, and the map is cleared of markers.
                    this.googleMap.moveTo(Tasks.newLatLngZoom(LocationController.getInstance().getLocation().toLatLng(), 15F));
                    MapController map = this.googleMap;
                    // Map clearing (code 14)
                    try {
                        z9_2 delegate = (MapDelegateProxy) map.delegate;
                        delegate.S2(delegate.P(), 14);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    // Emptied to match the cleared map, so the next POI reconciliation starts from
                    // no markers.
                    this.markers.clear();
                }
                this.locationStatus.state = 3;
            } else {
                if (this.locationStatus.state != 2) {
                    // With neither POIs nor a location, the camera shows 0,0 at zoom 2 and the map
                    // is cleared, once per entry into state 2.
                    googleMap.moveTo(Tasks.newLatLngZoom(new LatLng(0D, 0D), 2F));
                    MapController map = this.googleMap;
                    try {
                        z9_2 delegate = (MapDelegateProxy) map.delegate;
                        delegate.S2(delegate.P(), 14);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    markers.clear();
                }
                this.locationStatus.state = 2;
            }
        }
    }
}
