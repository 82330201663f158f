/*
 * Tests how LocationController loads POIs from a local OsmServer, and provides static helpers
 * shared by the other test classes: DATA, reset, useServers, location and awaitLoaded. Each test
 * starts with a new controller singleton initialised with the application. A recorder turns each
 * callback except bearing changes into a string such as "loading eLoading", so tests can assert
 * the exact event order. Server URLs come from a space-separated preference, and a failing server
 * makes the controller move on to the next one.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import de.alratia.restaurantlocator.R;

import java.util.ArrayList;
import java.util.List;

import model.ChangeKind;
import model.FetchStatus;
import model.LocationMode;
import model.Poi;
import model.ServerEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import servers.OsmServer;

@RunWith(RobolectricTestRunner.class)
public class LocationControllerTest {
    /**
     * Path of the POI data file that every OsmServer in these tests serves.
     */
    public static final String DATA = "stubs/data/osm_pois.json";
    private OsmServer server;
    private final List<String> events = new ArrayList<>();
    /**
     * An instance field, so each test gets its own events list; tearDown removes the recorder
     * because the listener list belongs to the controller.
     */
    private final PoiDataListener recorder = new PoiDataListener() {
        @Override public void onSourceLoaded(LocationMode mode) { events.add("loaded " + mode); }
        @Override public void onSourceLoading(ServerEvent event) { events.add("loading " + event); }
        @Override public void onDetailsChanged(ChangeKind kind) { events.add("changed " + kind); }
        @Override public void onBearingChanged(float bearing) { }
    };

    @Before
    public void setUp() throws Exception {
        server = new OsmServer(0, DATA);
        reset(LocationController.class);
        LocationController.getInstance().init(RuntimeEnvironment.getApplication());
        LocationController.getInstance().listeners.add(recorder);
    }

    @After
    public void tearDown() {
        server.stop();
        LocationController.getInstance().listeners.remove(recorder);
    }

    /** Drops a singleton, so each test starts from a new one. */
    public static void reset(Class<?> singleton) throws ReflectiveOperationException {
        // The class must declare a static field named exactly "instance": getDeclaredField throws
        // NoSuchFieldException otherwise, and the null target passed to set only works for a
        // static field.
        java.lang.reflect.Field field = singleton.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * The value may hold several URLs separated by spaces, as
     * failingServerSwitchesToNextAndAllFailingIsNetworkError passes.
     */
    public static void useServers(String servers) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.poi_servers_key), servers).commit();
    }

    /**
     * A GPS-provider fix with 10 m accuracy and the current time; the same helper feeds both
     * simulateLocation and AddressLocation across these tests.
     */
    public static Location location(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Runs the main looper until the controller reports the source loaded. */
    public static void awaitLoaded(List<String> events) throws InterruptedException {
        // Idles the main looper for up to 500 rounds of 20 ms and returns quietly on timeout, so
        // the caller's assertions report the failure; old "loaded" entries must be cleared first
        // or the wait ends at once.
        for (int i = 0; i < 500 && events.stream().noneMatch(e -> e.startsWith("loaded")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void deviceLocationLoadsRestaurantsAroundItInDistanceOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The location permission and the enabled GPS provider are set up before startUpdates, so
        // the simulated fix is what the controller receives.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        useServers("http://localhost:" + server.port() + "/api/interpreter");
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).simulateLocation(location(52.5200, 13.4050));

        LocationController controller = LocationController.getInstance();
        controller.startUpdates();
        awaitLoaded(events);

        List<String> names = new ArrayList<>();
        for (Poi poi : controller.getPois()) {
            names.add(poi.name);
        }
        // Restaurants and fast food within 5 km, nearest first; the pharmacy and Munich are left out.
        assertEquals(List.of("Curry Eck", "Zur Alten Linde", "Saigon Kitchen", "Trattoria Sole", "Zum Prenzlauer Berg"), names);
        assertEquals(FetchStatus.eOK, controller.getCurrentData().status);
        // Strictly less, so the first two POIs must not share a distance.
        assertTrue(controller.getPois().get(0).distance < controller.getPois().get(1).distance);
        // Exactly one loading event, one list change and then the user-location load; any extra
        // callback breaks this equality.
        assertEquals(List.of("loading eLoading", "changed ePoiList", "loaded eUserLocation"), events);
    }

    @Test
    public void failingServerSwitchesToNextAndAllFailingIsNetworkError() throws Exception {
        LocationController controller = LocationController.getInstance();
        // The port-1 URL fails first, so the controller must report eSwitchedServer and then take
        // the two POIs around these coordinates from the second server.
        useServers("http://localhost:1/api/interpreter http://localhost:" + server.port() + "/api/interpreter");
        controller.setLocation(new de.alratia.osmlocator.base.structs.AddressLocation(location(48.1374, 11.5755),
                new de.alratia.osmlocator.base.structs.SimpleAddress()), true);
        awaitLoaded(events);
        assertTrue(events.contains("loading eSwitchedServer"));
        assertEquals(2, controller.getPois().size());

        events.clear();
        useServers("http://localhost:1/api/interpreter");
        // With only the failing server left, refresh ends in eNetworkError; previousStatus keeps
        // the eOK from the earlier load, and the POI list is emptied.
        controller.refresh();
        awaitLoaded(events);
        assertEquals(FetchStatus.eNetworkError, controller.getCurrentData().status);
        assertEquals(FetchStatus.eOK, controller.getCurrentData().previousStatus);
        assertTrue(controller.getPois().isEmpty());

        events.clear();
        useServers("http://localhost:" + server.port() + "/api/interpreter");
        // The server answers for these coordinates but returns no matching POIs, which must give
        // eNoPOIs rather than a network error.
        controller.setLocation(new de.alratia.osmlocator.base.structs.AddressLocation(location(53.5511, 9.9937),
                new de.alratia.osmlocator.base.structs.SimpleAddress()), true);
        awaitLoaded(events);
        assertEquals(FetchStatus.eNoPOIs, controller.getCurrentData().status);
    }
}
