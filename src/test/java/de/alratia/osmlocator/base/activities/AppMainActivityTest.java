/*
 * Runs AppMainActivity end to end against a local OsmServer that serves
 * LocationControllerTest.DATA for both the POI and the geocoding URL, with fine location granted
 * and a simulated GPS fix. Tests cover the start screen and drawer, the changelog after a version
 * change, the empty-list texts, sharing, the category filter, consent and ads, address search, and
 * the report and voice results. start returns only after the first fetch has left eUnknown or the
 * wait has run out, and tearDown stops the server after each test.
 */
package de.alratia.osmlocator.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import de.alratia.restaurantlocator.R;

import java.util.ArrayList;

import location.LocationController;
import location.LocationControllerTest;

import model.FetchStatus;
import model.LocationMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import servers.OsmServer;
import ui.DisclaimerActivity;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {
    private OsmServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Reset before anything reads the controller, so data from an earlier test does not carry
        // over.
        LocationControllerTest.reset(LocationController.class);
        server = new OsmServer(0, LocationControllerTest.DATA);
        app = RuntimeEnvironment.getApplication();
        // Written before any activity starts, so the first fetch already goes to the local server
        // for both POIs and geocoding.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.poi_servers_key), "http://localhost:" + server.port() + "/api/interpreter")
                .putString(app.getString(R.string.geocoding_server_key), "http://localhost:" + server.port() + "/search").commit();
        // Granted up front, so the activity's location request is not refused.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AppMainActivity start(double lat, double lon) throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and the fix is simulated before the activity is built, so a
        // location is already there when the activity asks for it.
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).simulateLocation(LocationControllerTest.location(lat, lon));
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        awaitFetched();
        return activity;
    }

    private static void awaitFetched() throws InterruptedException {
        // Polls at most 500 times with 20 ms sleeps, giving up after about 10 seconds even if the
        // status is still eUnknown. The looper is idled each round so that posted results are
        // delivered.
        for (int i = 0; i < 500 && LocationController.getInstance().getCurrentData().status == FetchStatus.eUnknown; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last idle runs work posted by the final status change.
        ShadowLooper.idleMainLooper();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(android.R.id.list);
    }

    /** Answers the consent form that the consent stand-in shows at start. */
    private static void answerConsent(int button) {
        // getLatestAlertDialog returns the most recently shown dialog, so this works only while
        // the consent form is the newest dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsListAndMapTabsFreeBannerAreaAndTheDisclaimerAndListsNearbyPois() throws Exception {
        AppMainActivity activity = start(52.5200, 13.4050);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("List", tabs.getTabAt(0).getText().toString());
        assertEquals("Map", tabs.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewLinearLayout).getVisibility());
        // The first intent started is the disclaimer, which comes before any other started
        // activity.
        assertEquals(DisclaimerActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Nearby", activity.getSupportActionBar().getTitle().toString());
        android.view.MenuItem searchHere = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchHere);
        // In this build, "Search here" is disabled and its title marks it as pro only.
        assertFalse(searchHere.isEnabled());
        assertEquals("Search here (pro only)", searchHere.getTitle().toString());
        // The data gives five POIs near this location; the first row is Curry Eck at 302 m.
        assertEquals(5, list(activity).getAdapter().getCount());
        View row = list(activity).getAdapter().getView(0, null, list(activity));
        assertEquals("Curry Eck", ((TextView) row.findViewById(R.id.listItemNameTextView)).getText().toString());
        assertEquals("302 m", ((TextView) row.findViewById(R.id.listItemDistanceTextView)).getText().toString());
        androidx.drawerlayout.widget.DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        ((android.view.ViewGroup) activity.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        // Idles one second of clock time so the drawer's delayed work runs before it is settled.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        drawer.computeScroll(); // no frames are drawn here, so the drawer's slide is settled by hand
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
    }

    @Test
    public void changelogShowsAfterAnUpdateOnly() throws Exception {
        // A stored last version of "0.9" makes the first start show the changelog. The second
        // start must not show it again, so the newest dialog's title differs from the changelog
        // title.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.last_version_key), "0.9").commit();
        Robolectric.buildActivity(AppMainActivity.class).setup();
        assertEquals(app.getString(R.string.changelog_title),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Robolectric.buildActivity(AppMainActivity.class).setup();
        assertFalse(app.getString(R.string.changelog_title).equals(
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
    }

    @Test
    public void emptyTextSaysPermissionDeniedFetchErrorOrNoPois() throws Exception {
        // The data has no POIs near these coordinates, so the empty text reads empty_poi_list.
        AppMainActivity activity = start(53.5511, 9.9937);
        TextView empty = activity.findViewById(R.id.emptyTextView);
        assertEquals(activity.getString(R.string.empty_poi_list), empty.getText().toString());

        // Points the POI server at port 1, where the fetch fails, so the next load ends in
        // fetch_error.
        LocationControllerTest.useServers("http://localhost:1/api/interpreter");
        activity.findViewById(R.id.emptyFAB).performClick();
        awaitFetched();
        assertEquals(activity.getString(R.string.fetch_error), empty.getText().toString());

        // The flag is set directly. onDetailsChanged and updateViewState(1) on each
        // PoiListFragment then make the empty text be worked out again.
        LocationController.getInstance().locationPermissionDenied = true;
        activity.onDetailsChanged(model.ChangeKind.ePoiList);
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.map.PoiListFragment) {
                ((app.map.PoiListFragment) fragment).updateViewState(1);
            }
        }
        assertEquals(activity.getString(R.string.location_permission_denied_empty_text), empty.getText().toString());
    }

    @Test
    public void shareSendsThePoiListAsText() throws Exception {
        AppMainActivity activity = start(48.1374, 11.5755);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        // Skips earlier intents such as the disclaimer until the chooser appears. If no chooser
        // was started, a null comes back and the loop throws NullPointerException.
        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = Shadows.shadowOf(app).getNextStartedActivity();
        }
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Each POI appears as name, street, postcode and city, and distance on separate lines. The
        // whole text is the failure message, so a mismatch shows what was sent.
        assertTrue(text, text.contains("Marienhof\nMarienplatz 1\n80331 München\nDistance: 0 m"));
        assertTrue(text, text.contains("Brezn Stand"));
        // The location is written as "latitude / longitude".
        assertTrue(text, text.contains("48.1374 / 11.5755"));
    }

    @Test
    public void filterSavesCategoriesAndReloads() throws Exception {
        AppMainActivity activity = start(52.5200, 13.4050);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Lets the dialog's list lay out its rows, so getChildAt finds the first one.
        ShadowLooper.idleMainLooper();
        ListView items = dialog.getListView();
        items.performItemClick(items.getChildAt(0), 0, 0); // all categories
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitReload();
        // After selecting all, 15 filter entries are stored and entry 10 is on.
        assertEquals(15, PreferenceManager.getDefaultSharedPreferences(activity).getInt("filter_size", 0));
        assertTrue(util.AppUtils.getFilterStates(activity)[10]);
        // the pharmacy, the ATM and the playground join the restaurants
        assertEquals(8, list(activity).getAdapter().getCount());
    }

    private static void awaitReload() throws InterruptedException {
        // Reset so the wait below does not return at once on the status left by the first fetch.
        LocationController.getInstance().getCurrentData().status = FetchStatus.eUnknown;
        awaitFetched();
    }

    @Test
    public void refusedConsentStringsShowTheMissingConsentDialogAndAdsWaitForConsent() throws Exception {
        AppMainActivity activity = start(52.5200, 13.4050);
        ads.AdView adView = activity.findViewById(R.id.adView);
        // Before consent is answered, the banner is empty and no interstitial is loaded.
        assertEquals(0, adView.getChildCount());
        assertNull(activity.interstitialAd);

        // A positive answer adds one banner child and loads the interstitial.
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, adView.getChildCount());
        assertNotNull(activity.interstitialAd);

        // A main purpose value of "0" and an empty vendor string make onConsentUpdated show the
        // missing-consent dialog, whose negative button reads remove_ads.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(activity.getString(R.string.main_purpose_consent_key), "0")
                .putString(activity.getString(R.string.vendor_consent_key), "").commit();
        activity.onConsentUpdated();
        AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.remove_ads),
                missing.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void typedAddressListsItsPoisAndAnEmptyQueryDoesNothing() throws Exception {
        AppMainActivity activity = start(52.5200, 13.4050);
        NavigationView navView = activity.findViewById(R.id.navView);
        // Switches to address search, so the search field geocodes what is typed.
        navView.getMenu().performIdentifierAction(R.id.menu_drawer_search_at_address, 0);
        activity.searchMenuItem.expandActionView();
        AutoCompleteTextView editText = activity.searchMenuItem.getActionView().findViewById(R.id.searchTextView);

        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty query starts no geocoding task.
        assertNull(activity.geocodingTask);

        editText.setText("Marienplatz München");
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The progress dialog is shown while geocoding runs and is hidden once the fetch ends.
        assertTrue(activity.progressDialog.isShowing());
        awaitFetched();
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(LocationMode.eSearchLocation, LocationController.getInstance().source.type);
        assertEquals("At address", activity.getSupportActionBar().getTitle().toString());
        // The geocoded address leads to two POIs in the list.
        assertEquals(2, list(activity).getAdapter().getCount());
    }

    @Test
    public void reportMissingShowsSnackbarAndVoiceResultIsAppended() throws Exception {
        AppMainActivity activity = start(52.5200, 13.4050);
        // Request 7777 with RESULT_OK and null data shows the report_successful snackbar.
        activity.onActivityResult(7777, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.view.ViewGroup coordinator = activity.findViewById(R.id.mainCoordLayout);
        // The snackbar is taken as the last child added to the coordinator layout.
        View snackbar = coordinator.getChildAt(coordinator.getChildCount() - 1);
        assertEquals(activity.getString(R.string.report_successful),
                ((TextView) snackbar.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        activity.searchMenuItem.expandActionView();
        AutoCompleteTextView editText = activity.searchMenuItem.getActionView().findViewById(R.id.searchTextView);
        ArrayList<String> results = new ArrayList<>();
        results.add("Alexanderplatz Berlin");
        // Request 7771 with a recognizer result puts the first result into the search field; the
        // field is empty here, so appending and replacing give the same text.
        activity.onActivityResult(7771, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        assertEquals("Alexanderplatz Berlin", editText.getText().toString());
    }
}
