/*
 * Static helpers that drive a map controller: they add a marker and track polylines for a Poi,
 * choose the map type and style, fit the camera around the user and turn on the location layer.
 * Most of them cast map.delegate to MapDelegateProxy and take a parcel from P(). They write the
 * arguments and send the parcel under a numeric code, with O when a reply is read and S2 when it
 * is not, then recycle the reply. A RemoteException is rethrown as the unchecked
 * RuntimeRemoteException. The only shared state is appliedStyles, which applyMapStyle reads and
 * fills per map.
 */
package app.mapui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import checks.Checks;

import colors.Palette;

import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import helpers.Tasks;

import de.alratia.restaurantlocator.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import location.LocationController;

import mapdelegates.MarkerDelegate;
import mapdelegates.MarkerDelegateProxy;
import mapdelegates.MarkerDelegateStub;
import mapdelegates.ParcelCodec;
import mapdelegates.PolylineDelegate;
import mapdelegates.PolylineDelegateProxy;

import mapdelegates.MapDelegateProxy;

import mapmodel.BoundsBuilder;
import mapmodel.MapMarker;
import mapmodel.MapStyle;
import mapmodel.MarkerSpec;
import mapmodel.PolylineSpec;

import mapview.CameraChange;
import mapview.MapController;

import icons.IconProvider;

import model.Poi;
import de.alratia.osmlocator.base.structs.AddressLocation;

import streams.StreamUtils;

import util.AppUtils;

import wrappers.ObjectHolder;

public abstract class MapHelper {
    // Remembers the style resource applied to each map so it is only loaded again when it changes.
    public static final HashMap<MapController, Integer> appliedStyles = new HashMap<>();

    /**
     * Moves the map control with id 4 next to the view with id 1 to the top right corner.
     */
    public static void moveMyLocationButton(MapView v) {
        // Any lookup may return null, and then the method leaves the layout unchanged.
        if (v != null) {
            View view = v.findViewById(Integer.parseInt("1"));

            if (view != null) {
                View parent = (View) view.getParent();

                if (parent != null) {
                    View controlView = parent.findViewById(Integer.parseInt("4"));

                    if (controlView != null) {
                        // The cast assumes the control sits in a RelativeLayout.
                        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) controlView.getLayoutParams();
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        // A rule value of 0 removes the bottom alignment, which would otherwise
                        // conflict with the top rule.
                        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        // Sets top and right margins of 16 dp, converted to pixels for the view's
                        // display.
                        rlp.setMargins(0, (int) Tasks.dpToPx(v.getContext(), 16F),
                                (int) Tasks.dpToPx(v.getContext(), 16F), 0);
                    }
                }
            }
        }
    }

    public static void addTracks(MapController map, Poi poi) {

        // Each list of Location objects in poi.tracks becomes one polyline.
        for (ArrayList trackList : poi.tracks) {
            @SuppressWarnings("SpellCheckingInspection")
            PolylineSpec polylineOptions;
            polylineOptions = new PolylineSpec();
            // The index comes from the name's hash modulo 22. All tracks of one Poi, and all Pois
            // with the same name, therefore share one palette color.
            final int polylineCIndex = Math.abs(poi.name.hashCode()) % 22;
            polylineOptions.color = Palette.colors[polylineCIndex];

            for (Object trackLocation : trackList) {
                Location location = (Location) trackLocation;
                LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                Checks.checkNotNull(polylineOptions.points, "point must not be null.");
                polylineOptions.points.add(latlng);
            }

            PolylineDelegate polyline;

            try {
                MapDelegateProxy delegate = (MapDelegateProxy) map.delegate;
                Parcel data = delegate.P();
                ParcelCodec.writeParcelable(data, polylineOptions);
                // The reply holds a binder, possibly null, that is turned into a PolylineDelegate.
                Parcel reply = delegate.O(data, 9);
                IBinder binder = reply.readStrongBinder();

                if (binder == null) {
                    polyline = null;
                } else {
                    // An in-process binder returns its local delegate, which is used directly; a
                    // remote binder is wrapped in a PolylineDelegateProxy.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                    polyline = localInterface instanceof PolylineDelegate
                            ? (PolylineDelegate) localInterface
                            : new PolylineDelegateProxy(binder);
                }

                reply.recycle();
            } catch (RemoteException e) { throw new RuntimeRemoteException(e); }

            Checks.checkNotNull(polyline);
        }
    }

    /**
     * Builds a marker spec for the Poi, adds it through the map delegate and attaches the Poi to
     * the resulting marker. It returns null when the delegate gives back no marker.
     */
    public static MapMarker addPoiMarker(MapController map, int arrow, Poi poi) {
        MarkerSpec markerOptions = new MarkerSpec();
        markerOptions.icon = IconProvider.getInstance().forPoi(poi).toDescriptor();
        // The anchor (0.5, 1) places the bottom center of the icon on the position.
        markerOptions.anchorU = 0.5F;
        markerOptions.anchorV = 1F;
        markerOptions.position = poi.position.toLatLng();
        // Title and snippet are set only when arrow is 1. The snippet is the Poi's comments joined
        // with newlines, so two comments give two lines.
        if (arrow == 1) {
            markerOptions.title = poi.name;
            List<String> comments = poi.getComments(1);
            markerOptions.snippet = Tasks.join("\n", comments).toString();
        }

        MapMarker marker;

        try {
            MapDelegateProxy delegate = (MapDelegateProxy) map.delegate;
            Parcel data = delegate.P();
            ParcelCodec.writeParcelable(data, markerOptions);
            Parcel reply = delegate.O(data, 11);
            // asInterface turns a null binder into null, which skips the attach step and returns
            // null.
            MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            marker = markerDelegate != null ? new MapMarker(markerDelegate) : null;
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }

        if (marker != null) {
            // Attaches the point of interest to the marker so that clicks can find it again.
            try {
                // The Poi is wrapped in an ObjectHolder and its binder is sent under code 29.
                // FeedbackHelper.onInfoClick unwraps such a holder from the marker to find the
                // Poi.
                ObjectHolder wrappedPoi = new ObjectHolder(poi);
                z9_2 markerProxy = (MarkerDelegateProxy) marker.delegate;
                Parcel data = markerProxy.P();
                ParcelCodec.writeBinder(data, wrappedPoi);
                markerProxy.S2(data, 29);
            } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
        }

        return marker;
    }

    public static void applyMapType(MapController map, int mapType, Context context) {
        // The passed mapType only feeds the satellite check. It is then replaced by 4 when
        // satellite is enabled, and by 1 otherwise.
        if (AppUtils.isSatelliteEnabled(context, mapType)) mapType = 4;
        else mapType = 1;

        int currentMapType;

        try {
            MapDelegateProxy delegate = (MapDelegateProxy) map.delegate;
            // Reads the current type from the delegate, so setMapType is called only when the type
            // changes.
            Parcel reply = delegate.O(delegate.P(), 15);
            currentMapType = reply.readInt();
            reply.recycle();
        } catch (RemoteException e) { throw new RuntimeRemoteException(e); }

        if (currentMapType != mapType) {
            map.setMapType(mapType);
        }
    }

    public static void applyMapStyle(Context context, MapController map) {
        // Null when no style has been applied to this map yet.
        Integer prevMapStyle = appliedStyles.get(map);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String light = context.getString(R.string.value_map_style_light);
        String dark = context.getString(R.string.value_map_style_dark);
        String mapStylePreference = sharedPreferences.getString(context.getString(R.string.map_style_key),
                context.getString(R.string.value_map_style_default));

        int resId;

        // An explicit light or dark preference wins, and silver and retro map to their own files.
        // Any other value, such as the default, follows the system night mode, so the default with
        // night mode on gives the dark style.
        if (mapStylePreference.equals(light)) resId = R.raw.maps_style_light;
        else if (mapStylePreference.equals(dark)) resId = R.raw.maps_style_dark;
        else {
            int nightModeFlags =
                    context.getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK;

            final boolean isSystemDarkModeEnabled = nightModeFlags == Configuration.UI_MODE_NIGHT_YES;

            if (mapStylePreference.equals(context.getString(R.string.value_map_style_silver)))
                resId = R.raw.maps_style_silver;
            else if (mapStylePreference.equals(context.getString(R.string.value_map_style_retro)))
                resId = R.raw.maps_style_retro;
            else if (isSystemDarkModeEnabled) resId = R.raw.maps_style_dark;
            else resId = R.raw.maps_style_light;
        }

        // Skips reading and sending the style when this map already has the same resource applied.
        if (prevMapStyle == null || prevMapStyle != resId) {
            InputStream stream = context.getResources().openRawResource(resId);
            MapStyle mapStyleOptions;

            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                StreamUtils.copy(stream, byteArrayOutputStream, true);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // The raw resource bytes are decoded as UTF-8 into the style string.
                String encodedStyle = new String(byteArray, "UTF-8");
                mapStyleOptions = new MapStyle(encodedStyle);
            } catch (IOException e) {
                // A read error is rethrown as Resources.NotFoundException, naming the numeric
                // resource id.
                String resourceName = String.valueOf(resId);
                String exceptionString = e.toString();
                throw new Resources.NotFoundException("Failed to read resource " + resourceName + ": " + exceptionString);
            }

            boolean applied;

            try {
                MapDelegateProxy delegate = (MapDelegateProxy) map.delegate;
                Parcel data = delegate.P();
                ParcelCodec.writeParcelable(data, mapStyleOptions);
                Parcel reply = delegate.O(data, 91);
                // A nonzero reply int means the style was accepted.
                applied = reply.readInt() != 0;
                reply.recycle();
            } catch (RemoteException e) { throw new RuntimeRemoteException(e); }

            // Only an accepted style is recorded, so a rejected one is sent again on the next
            // call.
            if (applied) appliedStyles.put(map, resId);
        }
    }

    /**
     * Shows the area around the user's location that reaches the last point of interest.
     * If the view has no size yet, the camera is set after its next layout.
     */
    public static void zoomToPois(int mode, MapController map, View view, AddressLocation myLocation, List<Poi> pois,
                  int dPadding) {

        // pois must not be empty, because get(-1) on an empty list throws
        // IndexOutOfBoundsException.
        final int lastIndex = pois.size() - 1;
        // The radius is the distance from myLocation to the last Poi in the list, whichever Poi
        // that is.
        float destRadius = pois.get(lastIndex).position.distanceTo(myLocation);
        LatLng center = myLocation.toLatLng();
        BoundsBuilder boundsBuilder = new BoundsBuilder();
        double radius = destRadius;
        // Points at that radius due north, east, south and west give a box that encloses the
        // circle around the user.
        LatLng north = AppUtils.destinationPoint(center, radius, 0.0);
        boundsBuilder.include(north);
        LatLng east = AppUtils.destinationPoint(center, radius, 90.0);
        boundsBuilder.include(east);
        LatLng south = AppUtils.destinationPoint(center, radius, 180.0);
        boundsBuilder.include(south);
        LatLng west = AppUtils.destinationPoint(center, radius, 270.0);
        boundsBuilder.include(west);

        Checks.checkState("no included points", !Double.isNaN(boundsBuilder.west));
        LatLngBounds bounds = new LatLngBounds(new LatLng(boundsBuilder.south, boundsBuilder.west),
                new LatLng(boundsBuilder.north, boundsBuilder.east));

        try {
            int widthPx = view.getWidth();
            int heightPx = view.getHeight();
            // Padding is the smallest of a third of each side and dPadding. A 900x600 px view with
            // dPadding 150 gives min(300, 200) = 200, then min(200, 150) = 150.
            int requestPx = Math.min(widthPx / 3, heightPx / 3);
            int padPx = Math.min(requestPx, dPadding);
            CameraChange update = Tasks.newBoundsUpdate(bounds, padPx);

            if (mode == 1) map.animateTo(update);
            else map.moveTo(update);

        } catch (IllegalStateException e) {
            // When the update throws IllegalStateException, the same bounds, padding and mode go
            // to CameraBoundsListener, which applies them after a later layout gives the view a
            // size.
            view.addOnLayoutChangeListener(new CameraBoundsListener(view, dPadding, mode, map, bounds));
        }
    }

    /**
     * A SecurityException from either step is logged through me.a() and swallowed, leaving the map
     * set up only as far as it got.
     */
    public static void enableMyLocation(MapController map) {
        try {
            LocationController controller = LocationController.getInstance();
            // LocationController becomes the map's location source before its enabled state is
            // sent.
            map.setLocationSource(controller);
            boolean isChecked = LocationController.getInstance().isEnabled();

            try {
                MapDelegateProxy delegate = (MapDelegateProxy) map.delegate;
                Parcel data = delegate.P();
                // The enabled flag is sent as 1 or 0 under code 22, and no reply is read.
                data.writeInt(isChecked ? 1 : 0);
                delegate.S2(data, 22);
            } catch (RemoteException e) { throw new RuntimeRemoteException(e); }
        } catch (SecurityException s) { me.a().b(s); }
    }
}
