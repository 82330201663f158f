/*
 * Round-trips a list of NamedLocation through LocationBundles.toBundle and fromBundle and checks
 * order, names and coordinates. It also reads the same bundle back as plain Location objects.
 */
package app.mapui;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

import model.NamedLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationBundlesTest {

    @Test
    public void namedLocationsRoundTripInOrder() {
        Location first = new Location("gps");
        first.setLatitude(52.5);
        Location second = new Location("gps");
        // Only the longitude is set here, so this location's latitude stays 0.
        second.setLongitude(13.4);
        Bundle bundle = LocationBundles.toBundle(new ArrayList<>(Arrays.asList(
                new NamedLocation("home", first), new NamedLocation("work", second))));

        ArrayList<NamedLocation> named = LocationBundles.fromBundle(bundle, NamedLocation.class);
        assertEquals(2, named.size());
        assertEquals("work", named.get(1).name);
        assertEquals(13.4, named.get(1).location.getLongitude(), 0);
        // Read as Location, entry 0 is the first named location's own location, with latitude
        // 52.5.
        assertEquals(52.5, ((Location) LocationBundles.fromBundle(bundle, Location.class).get(0)).getLatitude(), 0);
    }
}
