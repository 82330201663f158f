/*
 * Collects static helpers for the app's screens: preferences such as the category filter, the
 * satellite choice and the theme mode, distance formatting, filling POI list rows, geometry on a
 * sphere, and starting other apps for a POI. Most helpers read resources or the default
 * SharedPreferences through the given Context, so they need a live Context. isMapHidden also needs
 * that Context to be a FragmentActivity. Intents to outside apps mostly go through
 * startActivitySafely, so a missing handler doesn't crash the caller.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ads.AdView;

import app.map.PoiMapFragment;

import com.google.android.gms.internal.ads.me;
import com.google.android.gms.maps.model.LatLng;

import de.alratia.osmlocator.base.activities.AppDetailsActivity;
import de.alratia.osmlocator.base.activities.WearDetailsActivity;
import de.alratia.osmlocator.base.views.CompassView;
import de.alratia.restaurantlocator.R;

import location.LocationController;

import model.Poi;

import pro.ProStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's helpers for screens, POIs and formatting.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getStringByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /**
     * The saved category filter (see FilterSaveListener), or the build's default categories.
     */
    public static boolean[] getFilterStates(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(R.string.filter_key);
        int[] defaults = context.getResources().getIntArray(R.array.default_filter_states);
        boolean[] states = new boolean[defaults.length];
        // The saved states are used only when the stored size equals the number of defaults; a
        // filter saved with another category count, say 12 saved against 14 now, falls back
        // entirely to the defaults.
        boolean saved = prefs.getInt(key + "_size", 0) == states.length;
        for (int i = 0; i < states.length; i++) {
            // A saved entry missing for some index reads as true, so that category is shown.
            states[i] = saved ? prefs.getBoolean(key + "_" + i, true) : defaults[i] != 0;
        }
        return states;
    }

    public static String formatDistance(Context context, float meters) {
        // Values below 1000 use the whole-metre format, so 999.6 goes to formatMeters and rounds
        // to 1000 there; 1500 becomes 1.5 for format_kilometers.
        return meters < 1000 ? formatMeters(context, meters)
                : context.getString(R.string.format_kilometers, meters / 1000);
    }

    public static boolean isWatch(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }

    /**
     * Fills a POI row: name, distance, the description lines up to level and the compass arrow.
     */
    public static void bindPoiListItem(Context context, int level, View view, Poi poi) {
        ((TextView) view.findViewById(R.id.listItemNameTextView)).setText(poi.name);
        ((TextView) view.findViewById(R.id.listItemDistanceTextView)).setText(formatDistance(context, poi.distance));
        TextView description = view.findViewById(R.id.listItemDescriptionTextView);
        description.setText(TextUtils.join("\n", poi.getComments(level)));
        // The view is hidden when there are no lines, so a POI with neither address nor
        // description lines takes no space.
        description.setVisibility(description.length() == 0 ? View.GONE : View.VISIBLE);
        CompassView compassView = view.findViewById(R.id.listItemCompassView);
        // Without a location the arrow keeps its previous direction; invalidate still runs so the
        // view redraws.
        if (LocationController.getInstance().hasLocation()) {
            compassView.direction = LocationController.getInstance().getLocation().bearingTo(poi.position);
        }
        compassView.invalidate();
    }

    // Alerts, banner, formatting and the other helpers of the main and settings screens.

    public static void showAlert(Context context, int titleId, int messageId) {
        new AlertDialog.Builder(context).setTitle(titleId).setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Gives the layout's banner its ad unit; it loads once ads are allowed. */
    public static void loadBannerAd(Activity activity, String adUnitId) {
        AdView adView = activity.findViewById(R.id.adView);
        adView.setAdUnitId(adUnitId);
    }

    public static String formatMeters(Context context, float meters) {
        return context.getString(R.string.format_meters, Math.round(meters));
    }

    // Map members.

    /** Each map type (1 the POI map, 2 the details map) keeps its own satellite choice. */
    public static boolean isSatelliteEnabled(Context context, int mapType) {
        // The key is the satellite_key string with the map type appended, so types 1 and 2 keep
        // separate values; an unset value reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.satellite_key) + mapType, false);
    }

    public static void setSatelliteEnabled(Context context, int mapType, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.satellite_key) + mapType, enabled).apply();
    }

    /** The point distanceM metres from start along bearingDeg (0 north, 90 east) on a sphere. */
    public static LatLng destinationPoint(LatLng start, double distanceM, double bearingDeg) {
        // Angular distance in radians on a sphere of radius 6371000 m, the mean Earth radius; 1000
        // m gives about 0.000157.
        double angle = distanceM / 6371000.0;
        double bearing = Math.toRadians(bearingDeg);
        double lat1 = Math.toRadians(start.latitude);
        double lng1 = Math.toRadians(start.longitude);
        // Spherical destination formula: lat2 comes from the spherical law of cosines, then lng2
        // from atan2, which keeps the right quadrant.
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angle)
                + Math.cos(lat1) * Math.sin(angle) * Math.cos(bearing));
        double lng2 = lng1 + Math.atan2(Math.sin(bearing) * Math.sin(angle) * Math.cos(lat1),
                Math.cos(angle) - Math.sin(lat1) * Math.sin(lat2));
        // Wraps the longitude into -180 to 180: a raw 190 gives (190 + 540) % 360 - 180 = 10 - 180
        // = -170.
        return new LatLng(Math.toDegrees(lat2), (Math.toDegrees(lng2) + 540) % 360 - 180);
    }

    /** Starts the activity, or logs that no app handles the intent. */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            me.a().b(e);
        }
    }

    /** Cuts a version name after its second part ("1.4.2" gives "1.4"). */
    public static String trimToDomain(String version) {
        int first = version.indexOf('.');
        // The second dot is searched for only past a first one, so "1" and "1.4" come back whole.
        int second = first < 0 ? -1 : version.indexOf('.', first + 1);
        return second < 0 ? version : version.substring(0, second);
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null, so it falls back to "" just as a missing package does.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version for the drawer header, marked in the pro version. */
    public static String getAppVersionLabel(Context context) {
        // Only state 2 picks the pro label; state 0, before the first query, shows the plain
        // label.
        return context.getString(ProStatus.getInstance().getState() == 2
                ? R.string.version_label_pro : R.string.version_label, getVersionName(context));
    }

    /** The night mode (AppCompatDelegate.MODE_NIGHT_*) of a theme mode preference value. */
    public static int toModeValue(Context context, String value) {
        // Any value other than the light or dark value, including an unset preference, follows the
        // system.
        if (value.equals(context.getString(R.string.value_theme_mode_light))) {
            return AppCompatDelegate.MODE_NIGHT_NO;
        } else if (value.equals(context.getString(R.string.value_theme_mode_dark))) {
            return AppCompatDelegate.MODE_NIGHT_YES;
        }
        return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }

    // Details, POI actions and the street-level image page.

    /**
     * Opens the details screen of the POI, the watch one on watches.
     */
    public static void showPoiDetails(Context context, Poi poi) {
        // The POI goes as Poi.serialize's Bundle under the "poi" extra, so its keys must match
        // what Poi.fromBundle reads.
        Intent intent = new Intent(context, isWatch(context) ? WearDetailsActivity.class : AppDetailsActivity.class);
        intent.putExtra("poi", Poi.serialize(poi));
        context.startActivity(intent);
    }

    /** True unless a PoiMapFragment is visible. */
    public static boolean isMapHidden(Context context) {
        // The cast needs context to be a FragmentActivity; if no PoiMapFragment among its
        // fragments is visible, the map counts as hidden.
        for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PoiMapFragment && fragment.isVisible()) {
                return false;
            }
        }
        return true;
    }

    public static void searchPoiInWeb(Context context, Poi poi) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, (poi.name + " " + poi.position.address.city).trim());
        startActivitySafely(context, intent);
    }

    /**
     * Opens the POI's website; OSM websites may lack the scheme.
     */
    public static void openPoiWebsite(Context context, Poi poi) {
        String url = poi.website.contains("://") ? poi.website : "http://" + poi.website;
        startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void navigateToPoi(Context context, Poi poi) {
        // The geo URI both centres on the point and queries it, with the name in parentheses as
        // its label; Uri.encode keeps characters in the name from breaking the URI.
        String point = poi.position.getLatitude() + "," + poi.position.getLongitude();
        startActivitySafely(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(poi.name) + ")")));
    }

    public static void sendPoiAddress(Context context, Poi poi) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, poi.name);
        // The text is Poi.toString: the name, then the address on a new line when there is one.
        intent.putExtra(Intent.EXTRA_TEXT, poi.toString());
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void openFaq(Context context) {
        startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.faq_url))));
    }

    /**
     * The raw resource as UTF-8 text, or "" when it can't be read.
     */
    public static String readRawResource(Context context, int resId) {
        // try-with-resources closes the stream on every path. The bytes are gathered first and
        // decoded once, so a multi-byte character split across two reads stays whole.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // On a read error the exception is passed to me.a().b and the caller gets "".
            me.a().b(e);
            return "";
        }
    }
}
