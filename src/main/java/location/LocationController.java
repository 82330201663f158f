/*
 * Keeps two location sources, the device location and a searched address, each with its own
 * LocationData, and answers every query from whichever source is current. Device fixes and
 * searches store a location and start a PoiLoader. The loader builds an Overpass QL query for the
 * enabled categories, tries the servers in order off the main thread and parses the JSON reply
 * into POIs. Listeners hear when a load starts, when a server is skipped, when a source finishes,
 * and when details or the compass bearing change. Each notification iterates over a copy of the
 * listener list, so listeners may unregister while being told.
 */
package location;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.AsyncTask;
import android.preference.PreferenceManager;


import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.osmlocator.base.structs.SimpleAddress;
import de.alratia.restaurantlocator.R;

import helpers.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import locationapi.LocationUpdates;

import model.ChangeKind;
import model.FetchStatus;
import model.LocationMode;
import model.LocationSource;
import model.Poi;
import model.ServerEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.LocationUpdateCallback;

import util.AppUtils;

/**
 * Holds the current source (device location or searched address), the location and POIs of each
 * source, loads the POIs from the OSM POI servers, tells the listeners, feeds them the device
 * bearing, and serves the map as its location source.
 */
public final class LocationController implements SensorEventListener, com.google.android.gms.maps.LocationSource {
    /**
     * Created lazily by getInstance. init must run before startUpdates, isEnabled or a load, since
     * all of them read context or sensorManager.
     */
    private static LocationController instance;

    public final ArrayList<PoiDataListener> listeners = new ArrayList<>();
    /**
     * Its type decides which of the two LocationData objects getCurrentData returns. It starts on
     * the device location.
     */
    public LocationSource source = new LocationSource(LocationMode.eUserLocation);
    public LocationData userLocationData = new LocationData();
    public LocationData searchLocationData = new LocationData();
    /**
     * Set again by each startUpdates call from the current permission state.
     */
    public boolean locationPermissionDenied;
    public SensorManager sensorManager;
    public Context context;
    private LocationUpdates locationUpdates;
    /**
     * Non-null only between activate and deactivate. While it is null, onDeviceLocation skips the
     * map.
     */
    private OnLocationChangedListener mapListener;
    /**
     * The latest load. Starting another load cancels it, whichever source it belongs to.
     */
    private PoiLoader loader;

    public static LocationController getInstance() {
        if (instance == null) {
            instance = new LocationController();
        }
        return instance;
    }

    /**
     * Only the first call takes effect; later calls with another context change nothing.
     */
    public final void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        }
    }

    public final LocationData getCurrentData() {
        // Any mode other than eUserLocation selects the search data.
        return source.type == LocationMode.eUserLocation ? userLocationData : searchLocationData;
    }

    public final boolean hasLocation() {
        return getCurrentData().location != null;
    }

    public final boolean hasPois() {
        return !getCurrentData().pois.isEmpty();
    }

    public final AddressLocation getLocation() {
        return getCurrentData().location;
    }

    public final ArrayList<Poi> getPois() {
        return getCurrentData().pois;
    }

    /**
     * The map's my-location layer needs the location permission.
     */
    public final boolean isEnabled() {
        return Tasks.hasLocationPermission(context);
    }

    /**
     * Starts the compass and, with permission, the device location updates.
     */
    public final void startUpdates() {
        // Without a rotation vector sensor no bearing events are ever sent.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        locationPermissionDenied = !Tasks.hasLocationPermission(context);
        // Location updates are requested once at most; later calls with permission reuse the
        // existing request.
        if (!locationPermissionDenied && locationUpdates == null) {
            locationUpdates = new LocationUpdateCallback();
            locationUpdates.request(context);
        }
    }

    /**
     * A better device fix replaces the user location; the POIs are loaded again when none are
     * loaded or the device moved far from where they were loaded, else only distances change.
     */
    public final void onDeviceLocation(AddressLocation location) {
        // A fix that is not better than the stored one is dropped, leaving the map and the POIs
        // unchanged.
        if (!location.isBetterThan(userLocationData.location)) {
            return;
        }
        userLocationData.location = location;
        if (mapListener != null) {
            mapListener.onLocationChanged(location);
        }
        // The first accepted fix always loads, because poiLocation is still null. Later fixes
        // reload only when they are far from where the last load was made.
        if (userLocationData.poiLocation == null || location.isFarFrom(userLocationData.poiLocation)) {
            load(LocationMode.eUserLocation);
        } else {
            // Distances are recomputed from the new fix and the list is re-sorted, without a
            // network request.
            updateDistances(userLocationData);
            notifyDetailsChanged(ChangeKind.eDetailsChange);
        }
    }

    /**
     * Makes location the searched location and loads its POIs; switchMode also makes the search
     * location the current source.
     */
    public final void setLocation(AddressLocation location, boolean switchMode) {
        if (switchMode) {
            // Without switchMode the search data is still replaced and loaded, but the device
            // source stays current.
            source.type = LocationMode.eSearchLocation;
        }
        searchLocationData.location = location;
        // The old POIs are cleared at once, so hasPois is false for the search source until the
        // new load ends.
        searchLocationData.pois.clear();
        load(LocationMode.eSearchLocation);
    }

    /**
     * Loads the current source again, for example after the filter changed.
     */
    public final void refresh() {
        // Without a location there is nothing to load, so listeners are only told to redraw the
        // POI list.
        if (hasLocation()) {
            load(source.type);
        } else {
            notifyDetailsChanged(ChangeKind.ePoiList);
        }
    }

    public final void load(LocationMode mode) {
        LocationData data = mode == LocationMode.eUserLocation ? userLocationData : searchLocationData;
        // A source without a location is not loaded and no event is sent.
        if (data.location == null) {
            return;
        }
        if (loader != null) {
            // A cancelled AsyncTask does not call onPostExecute, so a replaced load never writes
            // its POIs into its data.
            loader.cancel(true);
        }
        // poiLocation records where this load was made; onDeviceLocation compares later fixes
        // against it.
        data.poiLocation = data.location;
        data.previousStatus = data.status;
        for (PoiDataListener listener : new ArrayList<>(listeners)) {
            listener.onSourceLoading(ServerEvent.eLoading);
        }
        loader = new PoiLoader(this, mode, data);
        // The thread pool executor runs the load in parallel with other AsyncTasks instead of
        // queuing it behind them.
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void updateDistances(LocationData data) {
        for (Poi poi : data.pois) {
            // Distances are measured from the source's current location, which may differ from
            // poiLocation.
            poi.distance = data.location.distanceTo(poi.position);
        }
        // Nearest first. Equal distances keep their order because Collections.sort is stable.
        Collections.sort(data.pois, Comparator.comparingDouble(poi -> poi.distance));
    }

    private void notifyDetailsChanged(ChangeKind kind) {
        for (PoiDataListener listener : new ArrayList<>(listeners)) {
            listener.onDetailsChanged(kind);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // The rotation vector becomes a 3 x 3 matrix and then azimuth, pitch and roll. The azimuth
        // at index 0 is in radians from -pi to pi, so an azimuth of pi/2 becomes a bearing of 90
        // degrees.
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        float bearing = (float) Math.toDegrees(orientation[0]);
        for (PoiDataListener listener : new ArrayList<>(listeners)) {
            listener.onBearingChanged(bearing);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void activate(OnLocationChangedListener listener) {
        // The map gets the current source's location at once, which may be a searched address.
        // Afterwards it hears only device fixes.
        mapListener = listener;
        if (hasLocation()) {
            listener.onLocationChanged(getLocation());
        }
    }

    @Override
    public final void deactivate() {
        mapListener = null;
    }

    /**
     * Asks the servers in turn for the POIs of the enabled categories around the location; a
     * failing server is reported and the next one is tried. The result is null when all failed.
     */
    public static final class PoiLoader extends AsyncTask<Void, Void, ArrayList<Poi>> {
        public final LocationController controller;
        public final LocationMode mode;
        public final LocationData data;
        /**
         * Captured when the loader is made, so the query keeps this location even if data.location
         * changes during the load.
         */
        public final AddressLocation location;

        public PoiLoader(LocationController controller, LocationMode mode, LocationData data) {
            this.controller = controller;
            this.mode = mode;
            this.data = data;
            this.location = data.location;
        }

        @Override
        public final ArrayList<Poi> doInBackground(Void... voids) {
            Context context = controller.context;
            // types, tags and the filter states are parallel arrays; a category is queried only
            // when its filter flag is set.
            String[] types = context.getResources().getStringArray(R.array.poi_types);
            String[] tags = context.getResources().getStringArray(R.array.poi_type_tags);
            boolean[] filterStates = AppUtils.getFilterStates(context);
            int radius = context.getResources().getInteger(R.integer.poi_search_radius);
            // Builds an Overpass QL union with a node clause and a way clause per enabled
            // category. Example: radius 500 at 52.5, 13.4 with a tag such as amenity=cafe adds
            // node(around:500,52.5,13.4)[amenity=cafe]; and the same for way.
            StringBuilder query = new StringBuilder("[out:json][timeout:25];(");
            for (int i = 0; i < types.length; i++) {
                if (filterStates[i]) {
                    String around = "(around:" + radius + "," + location.getLatitude() + "," + location.getLongitude() + ")";
                    query.append("node").append(around).append("[").append(tags[i]).append("];");
                    query.append("way").append(around).append("[").append(tags[i]).append("];");
                }
            }
            // out geom makes the server return the coordinates of nodes and the point list of
            // ways, which parse reads.
            query.append(");out geom;");
            String[] servers = getServers(context);
            // Cancellation is checked only before each server is tried.
            for (int i = 0; i < servers.length && !isCancelled(); i++) {
                if (i > 0) {
                    // From the second server on, listeners hear of the switch on the main thread
                    // through onProgressUpdate.
                    publishProgress();
                }
                try {
                    // The query goes URL-encoded in the data parameter. A network, HTTP or JSON
                    // failure falls through to the next server.
                    return parse(context, fetch(servers[i] + "?data=" + URLEncoder.encode(query.toString(), "UTF-8")), types, tags);
                } catch (IOException | JSONException e) {
                    com.google.android.gms.internal.ads.me.a().b(e);
                }
            }
            // Reached when every server failed, when there are no servers, or when the task was
            // cancelled before a server answered.
            return null;
        }

        @Override
        public final void onProgressUpdate(Void... values) {
            for (PoiDataListener listener : new ArrayList<>(controller.listeners)) {
                listener.onSourceLoading(ServerEvent.eSwitchedServer);
            }
        }

        @Override
        public final void onPostExecute(ArrayList<Poi> pois) {
            // A failed load leaves an empty list with eNetworkError, and an empty result gives
            // eNoPOIs. The list is sorted by distance before any listener hears of it.
            data.pois = pois == null ? new ArrayList<>() : pois;
            data.status = pois == null ? FetchStatus.eNetworkError : pois.isEmpty() ? FetchStatus.eNoPOIs : FetchStatus.eOK;
            controller.updateDistances(data);
            controller.notifyDetailsChanged(ChangeKind.ePoiList);
            for (PoiDataListener listener : new ArrayList<>(controller.listeners)) {
                listener.onSourceLoaded(mode);
            }
        }

        /**
         * The server list of the settings (whitespace separated) or, without one, of the
         * resources.
         */
        public static String[] getServers(Context context) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A blank setting counts as unset. Example: " a  b " trims to "a  b" and splits into
            // the two servers a and b.
            String servers = prefs.getString(context.getString(R.string.poi_servers_key), "").trim();
            return servers.isEmpty() ? context.getResources().getStringArray(R.array.poi_servers) : servers.split("\\s+");
        }

        public static String fetch(String url) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                // A connection may take 10 s and each read 30 s before an IOException ends this
                // server's attempt.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(30000);
                // Any status other than 200 becomes an IOException, so the caller moves on to the
                // next server.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the whole body into memory until the stream ends.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // The connection is released whether the read succeeded or threw.
                conn.disconnect();
            }
        }

        /**
         * Turns the server's elements into POIs; an element's category is the first whose tag it
         * carries, a way's points become its track and its first point its position.
         */
        public static ArrayList<Poi> parse(Context context, String json, String[] types, String[] tags) throws JSONException {
            ArrayList<Poi> pois = new ArrayList<>();
            // A reply without an elements array throws JSONException, which the caller treats like
            // a failed server.
            JSONArray elements = new JSONObject(json).getJSONArray("elements");
            for (int i = 0; i < elements.length(); i++) {
                JSONObject element = elements.getJSONObject(i);
                JSONObject elementTags = element.optJSONObject("tags");
                // Elements without tags cannot match a category and are skipped.
                if (elementTags == null) {
                    continue;
                }
                String type = null;
                // Each category tag is split at = and matched exactly, and the first match wins.
                // Example: with amenity=restaurant listed before amenity=cafe, an element tagged
                // amenity=cafe gets the second type.
                for (int t = 0; t < tags.length && type == null; t++) {
                    String[] keyValue = tags[t].split("=");
                    if (keyValue[1].equals(elementTags.optString(keyValue[0]))) {
                        type = types[t];
                    }
                }
                // Matching runs over every category, not only the enabled ones; elements matching
                // none are skipped.
                if (type == null) {
                    continue;
                }
                ArrayList<Location> track = new ArrayList<>();
                JSONArray geometry = element.optJSONArray("geometry");
                // Nodes carry no geometry and keep an empty track.
                for (int p = 0; geometry != null && p < geometry.length(); p++) {
                    Location point = new Location("osm");
                    point.setLatitude(geometry.getJSONObject(p).getDouble("lat"));
                    point.setLongitude(geometry.getJSONObject(p).getDouble("lon"));
                    track.add(point);
                }
                Location location = new Location("osm");
                // A node's position comes from its own lat and lon.
                location.setLatitude(track.isEmpty() ? element.getDouble("lat") : track.get(0).getLatitude());
                location.setLongitude(track.isEmpty() ? element.getDouble("lon") : track.get(0).getLongitude());
                SimpleAddress address = new SimpleAddress(elementTags.optString("addr:street"),
                        elementTags.optString("addr:housenumber"), elementTags.optString("addr:postcode"),
                        elementTags.optString("addr:city"), elementTags.optString("addr:country"));
                // An unnamed POI gets the string resource named poi_name_ followed by its type.
                Poi poi = new Poi(elementTags.optString("name", AppUtils.getStringByName(context, "poi_name_" + type)),
                        type, new AddressLocation(location, address));
                poi.website = elementTags.optString("website");
                // Cuisine, opening hours and phone are added as comments in that order, each only
                // when present.
                for (String key : new String[]{"cuisine", "opening_hours", "phone"}) {
                    if (elementTags.has(key)) {
                        poi.comments.add(elementTags.getString(key));
                    }
                }
                // Only elements with geometry get a track, so nodes carry no polyline.
                if (!track.isEmpty()) {
                    poi.tracks.add(track);
                }
                pois.add(poi);
            }
            return pois;
        }
    }
}
