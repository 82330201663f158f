/*
 * Runs the app's main screen end to end in a single test. Preferences point the POI, geocoding and
 * Mapillary URLs at a local OsmServer. The location comes either from a simulated GPS fix or from
 * an address typed into the search box. Once the controller leaves the unknown status, the test
 * prints the title, list rows, empty text and next started activity, then draws the window into a
 * PNG.
 */
package de.alratia.restaurantlocator;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import de.alratia.osmlocator.base.activities.AppMainActivity;

import com.google.android.material.navigation.NavigationView;

import java.io.FileOutputStream;

import location.LocationController;
import location.LocationControllerTest;

import model.FetchStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import servers.OsmServer;

/**
 * The README's start command: does the host's part under Robolectric (the stand-in servers, the
 * permission, the device location or the typed address from -Dlocation=LAT,LON or -Daddress=...),
 * starts the main screen, prints what it shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger returns the default 0 when "port" is unset or not an integer; the
        // port actually in use is read back through port().
        OsmServer server = new OsmServer(Integer.getInteger("port", 0), LocationControllerTest.DATA);
        String base = "http://localhost:" + server.port();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.poi_servers_key), base + "/api/interpreter")
                .putString(app.getString(R.string.geocoding_server_key), base + "/search")
                .putString(app.getString(R.string.mapillary_api_base_url_key), base + "/mapillary/").commit();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // For example, "52.5200,13.4050" gives latitude 52.52 and longitude 13.405; the
        // coordinates are parsed only when no address is given, and a value without a comma then
        // throws on location[1].
        String[] location = System.getProperty("location", "52.5200,13.4050").split(",");
        String address = System.getProperty("address", "");
        // With an address, no GPS fix is simulated, so the location comes only from the search
        // below.
        if (address.isEmpty()) {
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Shadows.shadowOf(manager).simulateLocation(LocationControllerTest.location(
                    Double.parseDouble(location[0]), Double.parseDouble(location[1])));
        }

        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        if (!address.isEmpty()) {
            NavigationView navView = activity.findViewById(R.id.navView);
            // Switches to search-at-address through the navigation drawer, then expands the search
            // action view to reach its text field.
            navView.getMenu().performIdentifierAction(R.id.menu_drawer_search_at_address, 0);
            activity.searchMenuItem.expandActionView();
            AutoCompleteTextView editText = activity.searchMenuItem.getActionView().findViewById(R.id.searchTextView);
            editText.setText(address);
            // Sending IME_ACTION_SEARCH acts as pressing the keyboard's search key, which submits
            // the typed address.
            editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // Waits up to 500 rounds of 20 ms, about 10 s, for the controller's status to leave
        // eUnknown, idling the main looper each round; the extra idle after the loop runs anything
        // posted by the last step.
        for (int i = 0; i < 500 && LocationController.getInstance().getCurrentData().status == FetchStatus.eUnknown; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();

        System.out.println("Title: " + activity.getSupportActionBar().getTitle()
                + " | " + activity.getSupportActionBar().getSubtitle());
        ListView list = activity.findViewById(android.R.id.list);
        // Rows are built straight from the adapter with getView, so every item is printed, not
        // only those laid out on screen; newlines in descriptions become ';' so each row prints on
        // one line.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.listItemNameTextView)).getText()
                    + " (" + ((TextView) row.findViewById(R.id.listItemDistanceTextView)).getText() + ") "
                    + ((TextView) row.findViewById(R.id.listItemDescriptionTextView)).getText().toString().replace('\n', ';'));
        }
        TextView empty = activity.findViewById(R.id.emptyTextView);
        if (list.getAdapter().getCount() == 0) {
            System.out.println("  Empty: " + empty.getText());
        }
        // Prints null when the app started nothing.
        System.out.println("Started by the app: " + Shadows.shadowOf(app).getNextStartedActivity());

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the w400dp-h760dp
        // qualifiers, and draw() renders through the native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        server.stop();
    }
}
