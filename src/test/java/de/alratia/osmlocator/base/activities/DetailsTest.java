package de.alratia.osmlocator.base.activities;

import static location.LocationControllerTest.location;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.map.MapillaryFragment;

import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.osmlocator.base.structs.SimpleAddress;
import de.alratia.osmlocator.base.views.CompassView;
import de.alratia.restaurantlocator.R;

import location.LocationController;
import location.LocationControllerTest;

import model.Poi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import servers.OsmServer;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private OsmServer server;

    @Before
    public void setUp() throws Exception {
        LocationControllerTest.reset(LocationController.class);
        LocationControllerTest.useServers("http://localhost:1/api/interpreter");
        server = new OsmServer(0, LocationControllerTest.DATA);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.mapillary_api_base_url_key),
                "http://localhost:" + server.port() + "/mapillary/").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Poi poi(String name, double lat, double lon) {
        Poi poi = new Poi(name, "restaurant", new AddressLocation(location(lat, lon),
                new SimpleAddress("Rosenstraße", "4", "10178", "Berlin", "DE")));
        poi.website = "linde.example.org";
        return poi;
    }

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent next() {
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void detailsOpenWithThePoiAndTheirButtonsSearchAndOpenTheWebsite() {
        AppUtils.showPoiDetails(host, poi("Zur Alten Linde", 52.5208, 13.4094));
        Intent intent = next();
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        assertEquals("Zur Alten Linde", activity.getTitle().toString());
        View row = activity.findViewById(R.id.poiDetailsListItem);
        assertEquals("Rosenstraße, Berlin", ((TextView) row.findViewById(R.id.listItemDescriptionTextView)).getText().toString());
        activity.onBearingChanged(90);
        assertEquals(90, ((CompassView) row.findViewById(R.id.listItemCompassView)).bearing, 0);

        activity.findViewById(R.id.detailsWebSearchButton).performClick();
        Intent search = next();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("Zur Alten Linde Berlin", search.getStringExtra(SearchManager.QUERY));
        activity.findViewById(R.id.detailsWebsiteButton).performClick();
        assertEquals("http://linde.example.org", next().getDataString());

        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WATCH, true);
        AppUtils.showPoiDetails(host, poi("Zur Alten Linde", 52.5208, 13.4094));
        intent = next();
        assertEquals(WearDetailsActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(WearDetailsActivity.class, intent).setup();
    }

    private View images(Poi poi) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapillaryFragment fragment = new MapillaryFragment();
        Bundle args = new Bundle();
        args.putBundle("", Poi.serialize(poi));
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.requireView();
        for (int i = 0; i < 250 && view.findViewById(R.id.mapillaryProgressBar).getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return view;
    }

    @Test
    public void imagesPageShowsTheNearestImageOfTheTile() throws Exception {
        View view = images(poi("Zur Alten Linde", 52.5208, 13.4094));
        WebView webView = view.findViewById(R.id.mapillaryWebView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        String html = Shadows.shadowOf(webView).getLastLoadData().data;
        assertTrue(html.contains("data-image-id=\"318274650123\""));
        assertTrue(html.contains(app.getString(R.string.mapillary_api_access_token)));
    }

    @Test
    public void imagesPageShowsTheEmptyTextWithoutImages() throws Exception {
        View view = images(poi("Rathausmarkt", 53.5511, 9.9937));
        assertEquals(View.VISIBLE, view.findViewById(R.id.mapillaryEmptyView).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.mapillaryWebView).getVisibility());
    }

    @Test
    public void listActionsFireTheirIntents() {
        Poi poi = poi("Zur Alten Linde", 52.5208, 13.4094);
        AppUtils.navigateToPoi(host, poi);
        assertEquals("geo:52.5208,13.4094?q=52.5208,13.4094(Zur%20Alten%20Linde)", next().getDataString());
        AppUtils.sendPoiAddress(host, poi);
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Zur Alten Linde\nRosenstraße 4\n10178 Berlin", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reportsSendTheirTextAndReturnOk() {
        Intent intent = new Intent(app, ReportErroneousActivity.class).putExtra("poi", Poi.serialize(poi("Zur Alten Linde", 52.5208, 13.4094)));
        Activity activity = Robolectric.buildActivity(ReportErroneousActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.reportEditText)).setText("closed for good");
        activity.findViewById(R.id.reportSendButton).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        String text = ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Wrong data of:\nZur Alten Linde\nRosenstraße 4 10178 Berlin (52.5208, 13.4094)\n\nclosed for good", text);

        LocationController.getInstance().userLocationData.v_2 = new AddressLocation(location(52.52, 13.405), new SimpleAddress());
        activity = Robolectric.buildActivity(ReportMissingActivity.class).setup().get();
        activity.findViewById(R.id.reportSendButton).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        text = ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("A place is missing near (52.52, 13.405)\n\n", text);
    }
}
