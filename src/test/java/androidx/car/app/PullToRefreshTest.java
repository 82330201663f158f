/*
 * Loads POIs from a local OsmServer serving LocationControllerTest.DATA, then calls onRefresh on a
 * b_2 and checks that a second load ends with the same two POIs. A listener records each
 * onSourceLoaded call as a "loaded <mode>" string, and that list is what awaitLoaded is given to
 * wait on.
 */
package androidx.car.app;

import static org.junit.Assert.assertEquals;

import app.map.PoiListFragment;

import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.osmlocator.base.structs.SimpleAddress;

import java.util.ArrayList;
import java.util.List;

import location.LocationController;
import location.LocationControllerTest;
import location.PoiDataListener;

import model.ChangeKind;
import model.LocationMode;
import model.ServerEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.OsmServer;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    @Test
    public void pullLoadsThePoisAgain() throws Exception {
        OsmServer server = new OsmServer(0, LocationControllerTest.DATA);
        LocationControllerTest.reset(LocationController.class);
        LocationController controller = LocationController.getInstance();
        controller.init(RuntimeEnvironment.getApplication());
        // The URL is built from server.port(), so the controller's POI requests go to this local
        // server.
        LocationControllerTest.useServers("http://localhost:" + server.port() + "/api/interpreter");
        // Only onSourceLoaded writes to this list; the other callbacks are left empty.
        List<String> events = new ArrayList<>();
        controller.listeners.add(new PoiDataListener() {
            @Override public void onSourceLoaded(LocationMode mode) { events.add("loaded " + mode); }
            @Override public void onSourceLoading(ServerEvent event) { }
            @Override public void onDetailsChanged(ChangeKind kind) { }
            @Override public void onBearingChanged(float bearing) { }
        });
        controller.setLocation(new AddressLocation(LocationControllerTest.location(48.1374, 11.5755), new SimpleAddress()), true);
        LocationControllerTest.awaitLoaded(events);
        assertEquals(2, controller.getPois().size());

        // Cleared so the second wait sees only the refresh's load and not the entry left by the
        // first load.
        events.clear();
        new b_2(new PoiListFragment(), 20).onRefresh();
        LocationControllerTest.awaitLoaded(events);
        // The server is stopped only after the refresh's load has been awaited, so the refresh
        // still reaches it.
        server.stop();
        assertEquals(2, controller.getPois().size());
    }
}
