/*
 * Checks that on a watch POIListFragment treats list position 0 as a header that starts nothing,
 * and that position 1 opens WearDetailsActivity for the one POI placed in the adapter. The watch
 * feature is set and the controller singleton is reset and initialised with the hosting activity
 * before the fragment is added. The adapter is then filled directly, with no network load.
 */
package de.alratia.osmlocator.base.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import de.alratia.osmlocator.base.activities.WearDetailsActivity;
import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.osmlocator.base.structs.SimpleAddress;

import location.LocationController;
import location.LocationControllerTest;

import model.Poi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class POIListFragmentTest {

    @Test
    public void onAWatchTheHeaderRowOpensNothingAndAPoiRowOpensItsDetails() throws Exception {
        LocationControllerTest.reset(LocationController.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WATCH, true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocationController.getInstance().init(activity);
        POIListFragment fragment = new POIListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AddressLocation location = new AddressLocation(LocationControllerTest.location(52.52, 13.405), new SimpleAddress());
        ((POIListFragment.PoiAdapter) fragment.getListAdapter()).replaceItems(1, new ArrayList<>(List.of(new Poi("Curry Eck", "ff", location))));
        ListView listView = fragment.getListView();

        // A null view and an id of 0 are passed; only the position varies between the two clicks.
        fragment.onListItemClick(listView, null, 0, 0);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // Position 1 must reach the single POI given to replaceItems above, one place after the
        // header.
        fragment.onListItemClick(listView, null, 1, 0);
        Intent details = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WearDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The POI travels as the bundle extra "poi", whose "name" entry holds the name.
        assertEquals("Curry Eck", details.getBundleExtra("poi").getString("name"));
    }
}
