/*
 * Runs GeocodingTask against a local OsmServer that serves both the geocoding and POI URLs. The
 * tests check the location handed to the task's callback, the toast shown on failure, and whether
 * LocationController then loads POIs around the found place. setUp resets and initialises the
 * controller, registers a listener that records only "loaded" events, and stores both server URLs
 * in preferences. geocode() runs the task and waits for its callback, and awaitLoaded waits for
 * the POI load that follows.
 */
package geocoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.restaurantlocator.R;

import java.util.ArrayList;
import java.util.List;

import location.LocationController;
import location.LocationControllerTest;
import location.PoiDataListener;

import model.ChangeKind;
import model.LocationMode;
import model.Poi;
import model.ServerEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import servers.OsmServer;

@RunWith(RobolectricTestRunner.class)
public class GeocodingTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only onSourceLoaded is recorded, so an empty list after a failed search shows that no source
     * was loaded.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Receives the callback's argument, which is null on failure; geocode clears it first so each
     * call waits for its own result.
     */
    private final List<AddressLocation> found = new ArrayList<>();
    private OsmServer server;

    @Before
    public void setUp() throws Exception {
        server = new OsmServer(0, LocationControllerTest.DATA);
        LocationControllerTest.reset(LocationController.class);
        LocationController.getInstance().init(context);
        LocationController.getInstance().listeners.add(new PoiDataListener() {
            @Override public void onSourceLoaded(LocationMode mode) { events.add("loaded " + mode); }
            @Override public void onSourceLoading(ServerEvent event) { }
            @Override public void onDetailsChanged(ChangeKind kind) { }
            @Override public void onBearingChanged(float bearing) { }
        });
        LocationControllerTest.useServers("http://localhost:" + server.port() + "/api/interpreter");
        useGeocoder("http://localhost:" + server.port() + "/search");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void useGeocoder(String url) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.geocoding_server_key), url).commit();
    }

    /** Runs the task and the main looper until it has told its listener. */
    private void geocode(String address) throws InterruptedException {
        found.clear();
        new GeocodingTask(context, address, found::add).execute();
        // The wait ends as soon as the callback has added any value, null included, or after 500
        // rounds of 20 ms.
        for (int i = 0; i < 500 && found.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void addressOfTheDataFileBecomesSearchLocationWithPoisAroundIt() throws Exception {
        geocode("alexanderplatz, Berlin");
        AddressLocation location = found.get(0);
        assertEquals(52.5219, location.getLatitude(), 1e-6);
        // formatCityLine puts the postcode before the city: "10178 Berlin".
        assertEquals("10178 Berlin", location.address.formatCityLine());
        assertEquals("DE", location.address.country);

        // After a successful geocode the controller switches its source to the search location and
        // loads POIs; the expected order here differs from the order around 52.5200, 13.4050 in
        // LocationControllerTest.
        LocationControllerTest.awaitLoaded(events);
        LocationController controller = LocationController.getInstance();
        assertEquals(LocationMode.eSearchLocation, controller.source.type);
        assertEquals(location, controller.getLocation());
        List<String> names = new ArrayList<>();
        for (Poi poi : controller.getPois()) {
            names.add(poi.name);
        }
        assertEquals(List.of("Trattoria Sole", "Zur Alten Linde", "Saigon Kitchen", "Curry Eck", "Zum Prenzlauer Berg"), names);
    }

    @Test
    public void noMatchOrNoServerTellsListenerAndUserAndKeepsSource() throws Exception {
        // No match in the data: the callback gets null and the not-found toast is shown.
        geocode("Alexanderplatz Hamburg");
        assertNull(found.get(0));
        assertEquals(context.getString(R.string.address_not_found), ShadowToast.getTextOfLatestToast());

        // A port-1 address makes the request fail, which must show geocoding_error instead of the
        // not-found text.
        useGeocoder("http://localhost:1/search");
        geocode("Alexanderplatz");
        assertNull(found.get(0));
        assertEquals(context.getString(R.string.geocoding_error), ShadowToast.getTextOfLatestToast());
        // Neither failure changes the source: it stays on the user location, and no load event is
        // recorded.
        assertEquals(LocationMode.eUserLocation, LocationController.getInstance().source.type);
        assertEquals(List.of(), events);
    }
}
