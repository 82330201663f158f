/*
 * Follows PoiListFragment's locationStatus.state as the controller gains a location and then POIs.
 * It checks when updateViewState keeps the list adapter and when it replaces it. It also
 * round-trips a LocationStatus through a Bundle, including one with a null source.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentActivity;

import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.osmlocator.base.structs.SimpleAddress;

import location.LocationController;
import location.LocationControllerTest;

import model.LocationMode;
import model.LocationSource;
import model.LocationStatus;
import model.Poi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoiListFragmentTest {

    @Test
    public void statesGoFromNoLocationToLocationToPoisAndANewStateGetsANewAdapter() throws Exception {
        LocationControllerTest.reset(LocationController.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationController.getInstance().init(activity);
        PoiListFragment fragment = new PoiListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // With no location after the reset, the fragment starts in state 2.
        assertEquals(2, fragment.locationStatus.state);

        AddressLocation location = new AddressLocation(LocationControllerTest.location(52.52, 13.405), new SimpleAddress());
        // Written straight into userLocationData; the state moves to 3 only once
        // updateViewState(1) runs.
        LocationController.getInstance().userLocationData.location = location;
        fragment.updateViewState(1);
        assertEquals(3, fragment.locationStatus.state);

        // Adds to the list that getPois returns, and the next update sees it, so that list is the
        // controller's own and not a copy.
        LocationController.getInstance().getPois().add(new Poi("Curry Eck", "ff", location));
        fragment.updateViewState(1);
        ListAdapter adapter = fragment.getListAdapter();
        assertEquals(4, fragment.locationStatus.state);
        assertEquals(1, adapter.getCount());
        // Calling with 2 while the state stays at 4 keeps the very same adapter object.
        fragment.updateViewState(2);
        assertSame(adapter, fragment.getListAdapter());

        // Switching to search-location mode drops the state back to 2, and the fragment gets a
        // different adapter.
        LocationController.getInstance().source.type = LocationMode.eSearchLocation;
        fragment.updateViewState(1);
        assertEquals(2, fragment.locationStatus.state);
        assertNotSame(adapter, fragment.getListAdapter());
    }

    @Test
    public void locationStatusSurvivesABundle() {
        Bundle bundle = LocationStatus.toBundle(new LocationStatus(new LocationSource(LocationMode.eSearchLocation), 4));
        LocationStatus status = LocationStatus.fromBundle(bundle);
        assertEquals(LocationMode.eSearchLocation, status.source.type);
        assertEquals(4, status.state);
        // A null source comes back as null after the round trip instead of failing.
        assertNull(LocationStatus.fromBundle(LocationStatus.toBundle(new LocationStatus(null, 1))).source);
    }
}
