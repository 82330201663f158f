/*
 * Shows PoiMapFragment in a fresh activity and reads the map it drives through the MapStandIn
 * behind the map delegate's binder. It checks that markers follow the controller's POI list by
 * title, and that a POI which stays keeps its marker object. It also checks that the camera frames
 * the location and POIs, that the layer button toggles the map type and keeps the choice for the
 * next map, and that the style follows the preference or else night mode. setUp resets and
 * re-inits the controller before each test.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.internal.MapStandIn;

import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.osmlocator.base.structs.SimpleAddress;
import de.alratia.restaurantlocator.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.TreeSet;

import location.LocationController;
import location.LocationControllerTest;
import location.PoiDataListener;

import model.ChangeKind;
import model.Poi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class PoiMapFragmentTest {
    private LocationController controller;
    private PoiMapFragment fragment;

    @Before
    public void setUp() throws Exception {
        LocationControllerTest.reset(LocationController.class);
        controller = LocationController.getInstance();
        controller.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a new activity and fragment on each call, so a second call gives a second map and
     * overwrites the fragment field.
     */
    private MapStandIn show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new PoiMapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the work the fragment posted to the main looper before the map's state is read.
        ShadowLooper.idleMainLooper();
        // The cast holds only when the delegate's binder is a MapStandIn; otherwise it throws
        // ClassCastException.
        return (MapStandIn) fragment.googleMap.delegate.asBinder();
    }

    private static Poi poi(String name, double lat, double lon) {
        return new Poi(name, "restaurant", new AddressLocation(LocationControllerTest.location(lat, lon), new SimpleAddress()));
    }

    /** Sets the current source's POIs and tells the listeners, as a finished load does. */
    private void update(Poi... pois) {
        // A mutable copy is needed because List.of returns an unmodifiable list.
        controller.getCurrentData().pois = new ArrayList<>(List.of(pois));
        // Iterates over a copy, so a listener that adds or removes listeners during its call
        // cannot cause a ConcurrentModificationException.
        for (PoiDataListener listener : new ArrayList<>(controller.listeners)) {
            listener.onDetailsChanged(ChangeKind.ePoiList);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Keyed by title, so two markers with the same title would collapse into one entry; the tests
     * use distinct names.
     */
    private static HashMap<String, MapStandIn.Marker> byTitle(MapStandIn map) {
        HashMap<String, MapStandIn.Marker> markers = new HashMap<>();
        for (MapStandIn.Marker marker : map.markers) markers.put(marker.title, marker);
        return markers;
    }

    @Test
    public void markersFollowThePoisAndTheCameraFramesThem() {
        controller.getCurrentData().location = new AddressLocation(LocationControllerTest.location(52.52, 13.405), new SimpleAddress());
        MapStandIn map = show();
        // Before any POIs arrive, the camera sits at zoom 15.
        assertEquals(15, map.zoom, 0.01);
        assertEquals(0, map.markers.size());

        update(poi("Linde", 52.5208, 13.4094), poi("Sole", 52.5215, 13.413), poi("Eck", 52.518, 13.402));
        // The TreeSet sorts the titles, so the check does not depend on the order in which markers
        // were added.
        assertEquals(List.of("Eck", "Linde", "Sole"), new ArrayList<>(new TreeSet<>(byTitle(map).keySet())));
        assertEquals(3, map.markers.size());
        // The camera takes in the location and the POIs: the farthest is about 700 m away.
        assertEquals(52.52, map.target.latitude, 0.001);
        // Only a range is checked, since the exact zoom depends on how the camera fits its bounds.
        assertTrue(map.zoom > 12 && map.zoom < 17);
        MapStandIn.Marker sole = byTitle(map).get("Sole");

        // Linde is dropped, Saigon is added, and Sole and Eck stay.
        update(poi("Sole", 52.5215, 13.413), poi("Saigon", 52.525, 13.405), poi("Eck", 52.518, 13.402));
        assertEquals(List.of("Eck", "Saigon", "Sole"), new ArrayList<>(new TreeSet<>(byTitle(map).keySet())));
        assertEquals(3, map.markers.size());
        // The same Sole instance shows that a kept POI's marker is reused rather than removed and
        // added again.
        assertSame(sole, byTitle(map).get("Sole"));
    }

    @Test
    public void layerButtonTogglesSatelliteAndKeepsIt() {
        Context context = RuntimeEnvironment.getApplication();
        MapStandIn map = show();
        fragment.layerFab.performClick();
        // The first click switches the type from 1 to 4 and stores the choice.
        assertEquals(4, map.mapType);
        assertTrue(AppUtils.isSatelliteEnabled(context, 1));

        // A new map takes the kept choice, and the button turns it back.
        MapStandIn next = show();
        // The second map starts on type 4, so the choice was read back from storage.
        assertEquals(4, next.mapType);
        fragment.layerFab.performClick();
        assertEquals(1, next.mapType);
        assertFalse(AppUtils.isSatelliteEnabled(context, 1));
    }

    @Test
    public void styleFollowsThePreferenceAndElseNightMode() {
        // Set before show, so the fragment already sees night mode when it picks its first style.
        RuntimeEnvironment.setQualifiers("+night");
        Context context = RuntimeEnvironment.getApplication();
        MapStandIn map = show();
        // No style preference is stored yet, so night mode alone selects the dark style.
        assertEquals(raw(R.raw.maps_style_dark), map.style);

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.map_style_key), context.getString(R.string.value_map_style_retro)).commit();
        // An update with no POIs still calls the listeners; the new style shows up here, not when
        // the preference is written.
        update();
        assertEquals(raw(R.raw.maps_style_retro), map.style);
    }

    private static String raw(int id) {
        // With the "\\A" delimiter, next() returns the whole stream as one token; an empty
        // resource would make it throw NoSuchElementException.
        InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id);
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
}
