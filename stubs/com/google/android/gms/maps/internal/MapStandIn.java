package com.google.android.gms.maps.internal;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

import mapmodel.MapStyle;
import mapmodel.MarkerSpec;
import mapmodel.PolylineSpec;

import org.json.JSONArray;
import org.json.JSONException;

import wrappers.ObjectHolder;

/**
 * Stand-in for the map renderer of the platform services, the delegate behind the map's binder
 * calls. It draws nothing: it keeps markers, polylines, map type, style, camera, the my-location
 * layer and the UI settings in memory and answers the codes the app's map client sends. Markers,
 * polylines, UI settings and the camera update factory are its nested binders.
 */
public final class MapStandIn extends StandInBinder {
    public final ViewGroup view;
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final ArrayList<PolylineSpec> polylines = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public int mapType = 1;
    public String style;
    public LatLng target = new LatLng(0, 0);
    public float zoom = 2;
    public boolean myLocationEnabled;
    public LocationSource locationSource;
    public Location myLocation;
    private LocationSource activeSource;
    private IBinder infoWindowAdapter;
    private IBinder infoWindowClickListener;
    private View infoWindow;

    public MapStandIn(ViewGroup view) {
        super("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        this.view = view;
    }

    @Override
    void answer(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: new CameraPosition(target, zoom).writeToParcel(reply, 0); break;
            case 4: case 5: move((Move) unwrap(data.readStrongBinder())); break;
            case 9: {
                polylines.add(read(data, PolylineSpec.CREATOR));
                reply.writeStrongBinder(new StandInBinder("com.google.android.gms.maps.model.internal.IPolylineDelegate") {
                    @Override
                    void answer(int code, Parcel data, Parcel reply) { throw unknown(code); }
                });
                break;
            }
            case 11: {
                Marker marker = new Marker(read(data, MarkerSpec.CREATOR));
                markers.add(marker);
                reply.writeStrongBinder(marker);
                break;
            }
            case 14: {
                markers.clear();
                polylines.clear();
                view.removeView(infoWindow);
                break;
            }
            case 15: reply.writeInt(mapType); break;
            case 16: mapType = data.readInt(); break;
            case 22: myLocationEnabled = data.readInt() != 0; updateLocationLayer(); break;
            case 24: locationSource = (LocationSource) unwrap(data.readStrongBinder()); updateLocationLayer(); break;
            case 25: reply.writeStrongBinder(uiSettings); break;
            case 32: infoWindowClickListener = data.readStrongBinder(); break;
            case 33: infoWindowAdapter = data.readStrongBinder(); break;
            case 91: {
                String json = read(data, MapStyle.CREATOR).json;
                boolean valid;
                try {
                    new JSONArray(json);
                    valid = true;
                } catch (JSONException e) {
                    valid = false;
                }
                if (valid) style = json;
                reply.writeInt(valid ? 1 : 0);
                break;
            }
            default: throw unknown(code);
        }
    }

    /** The layer follows the source set while it is enabled; a change deactivates the old one. */
    private void updateLocationLayer() {
        LocationSource wanted = myLocationEnabled ? locationSource : null;
        if (wanted != activeSource) {
            if (activeSource != null) activeSource.deactivate();
            activeSource = wanted;
            if (wanted != null) wanted.activate(location -> myLocation = location);
        }
    }

    private void move(Move move) {
        if (move.bounds != null) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                throw new IllegalStateException("The map view has no size yet");
            }
            double north = mercatorY(move.bounds.northeast.latitude);
            double south = mercatorY(move.bounds.southwest.latitude);
            double west = move.bounds.southwest.longitude;
            double lngSpan = move.bounds.northeast.longitude - west;
            if (lngSpan < 0) lngSpan += 360;
            double centreLng = west + lngSpan / 2;
            target = new LatLng(Math.toDegrees(Math.atan(Math.sinh((north + south) / 2))),
                    centreLng > 180 ? centreLng - 360 : centreLng);
            // The world is 256 px wide at zoom 0 and twice as wide at each step.
            double width = Math.max(1, view.getWidth() - 2 * move.padding);
            double height = Math.max(1, view.getHeight() - 2 * move.padding);
            zoom = (float) Math.min(log2(width * 360 / (256 * lngSpan)),
                    log2(height * 2 * Math.PI / (256 * (north - south))));
        } else if (move.target != null) {
            target = move.target;
            zoom = move.zoom;
        } else {
            zoom += move.zoomBy;
        }
        zoom = Math.max(2, Math.min(21, zoom));
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /**
     * Opens a marker's info window as a tap on the marker does: the adapter's view, or the title,
     * is shown over the map, and a tap on it reaches the info window click listener.
     */
    public void openInfoWindow(Marker marker) {
        View window = null;
        try {
            if (infoWindowAdapter != null) {
                z9_2 adapter = new z9_2(infoWindowAdapter, "com.google.android.gms.maps.internal.IInfoWindowAdapter");
                Parcel data = adapter.P();
                data.writeStrongBinder(marker);
                Parcel reply = adapter.O(data, 1);
                window = (View) unwrap(reply.readStrongBinder());
                reply.recycle();
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        // When no adapter view comes back, this stub shows the title alone as plain text, unlike
        // the real map, whose default info window also shows the snippet.
        if (window == null) {
            TextView title = new TextView(view.getContext());
            title.setText(marker.title);
            window = title;
        }
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                z9_2 listener = new z9_2(infoWindowClickListener, "com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
                Parcel data = listener.P();
                data.writeStrongBinder(marker);
                try {
                    listener.S2(data, 1);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        view.removeView(infoWindow);
        // The window is added as a live view, so its child views get their own taps and later
        // changes to it show. The real map draws the returned view once as an image and takes a
        // tap anywhere on it as one info window click.
        view.addView(window);
        infoWindow = window;
    }

    /** A marker on the map: where it stands, its texts, icon and the object the app attached. */
    public final class Marker extends StandInBinder {
        public LatLng position;
        public String title;
        public String snippet;
        public Bitmap icon;
        public float anchorU;
        public float anchorV;
        public IBinder tag;

        Marker(MarkerSpec spec) {
            super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            position = spec.position;
            title = spec.title;
            snippet = spec.snippet;
            icon = spec.icon == null ? null : (Bitmap) unwrap(spec.icon.handle.asBinder());
            anchorU = spec.anchorU;
            anchorV = spec.anchorV;
        }

        @Override
        void answer(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 1: markers.remove(this); break;
                case 4: reply.writeInt(1); position.writeToParcel(reply, 0); break;
                case 6: reply.writeString(title); break;
                case 7: snippet = data.readString(); break;
                case 8: reply.writeString(snippet); break;
                case 18: icon = (Bitmap) unwrap(data.readStrongBinder()); break;
                case 29: tag = data.readStrongBinder(); break;
                case 30: reply.writeStrongBinder(tag); break;
                default: throw unknown(code);
            }
        }
    }

    /** The map's UI settings: each code sets its own on/off switch. */
    public static final class UiSettings extends StandInBinder {
        public final SparseBooleanArray switches = new SparseBooleanArray();

        UiSettings() {
            super("com.google.android.gms.maps.internal.IUiSettingsDelegate");
        }

        @Override
        void answer(int code, Parcel data, Parcel reply) {
            switches.put(code, data.readInt() != 0);
        }
    }

    /** A camera update: to a point and zoom, by a zoom step, or to fit bounds with padding. */
    static final class Move {
        final LatLng target;
        final float zoom;
        final float zoomBy;
        final LatLngBounds bounds;
        final int padding;

        Move(LatLng target, float zoom, float zoomBy, LatLngBounds bounds, int padding) {
            this.target = target;
            this.zoom = zoom;
            this.zoomBy = zoomBy;
            this.bounds = bounds;
            this.padding = padding;
        }
    }

    /** The camera update factory: 5 zooms by a step, 8 goes to a point and zoom, 10 fits bounds. */
    public static final class CameraFactory extends StandInBinder {
        public CameraFactory() {
            super("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        }

        @Override
        void answer(int code, Parcel data, Parcel reply) {
            Move move;
            switch (code) {
                case 5: move = new Move(null, 0, data.readFloat(), null, 0); break;
                case 8: move = new Move(read(data, LatLng.CREATOR), data.readFloat(), 0, null, 0); break;
                case 10: move = new Move(null, 0, 0, read(data, LatLngBounds.CREATOR), data.readInt()); break;
                default: throw unknown(code);
            }
            reply.writeStrongBinder(new ObjectHolder(move));
        }
    }
}
