package util;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.alratia.osmlocator.base.activities.AppDetailsActivity;
import de.alratia.osmlocator.base.activities.WearDetailsActivity;
import de.alratia.osmlocator.base.views.CompassView;
import com.google.android.gms.internal.ads.me;

import de.alratia.restaurantlocator.R;

import location.LocationController;

import model.Poi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's helpers for screens, POIs and formatting; utils.AppUtils and app.util.AppUtils of the
 * first commit are this class.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getStringByName(Context context, String name) {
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
        boolean saved = prefs.getInt(key + "_size", 0) == states.length;
        for (int i = 0; i < states.length; i++) {
            states[i] = saved ? prefs.getBoolean(key + "_" + i, true) : defaults[i] != 0;
        }
        return states;
    }

    public static String formatDistance(Context context, float meters) {
        return meters < 1000 ? context.getString(R.string.format_meters, Math.round(meters))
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
        description.setVisibility(description.length() == 0 ? View.GONE : View.VISIBLE);
        CompassView compassView = view.findViewById(R.id.listItemCompassView);
        if (LocationController.getInstance().hasLocation()) {
            compassView.direction = LocationController.getInstance().getLocation().bearingTo(poi.position);
        }
        compassView.invalidate();
    }

    /**
     * Opens the details screen of the POI, the watch one on watches.
     */
    public static void showPoiDetails(Context context, Poi poi) {
        Intent intent = new Intent(context, isWatch(context) ? WearDetailsActivity.class : AppDetailsActivity.class);
        intent.putExtra("poi", Poi.serialize(poi));
        context.startActivity(intent);
    }

    public static void searchPoiInWeb(Context context, Poi poi) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, (poi.name + " " + poi.position.address.city).trim());
        context.startActivity(intent);
    }

    /**
     * Opens the POI's website; OSM websites may lack the scheme.
     */
    public static void openPoiWebsite(Context context, Poi poi) {
        String url = poi.website.contains("://") ? poi.website : "http://" + poi.website;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void navigateToPoi(Context context, Poi poi) {
        String point = poi.position.getLatitude() + "," + poi.position.getLongitude();
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(poi.name) + ")")));
    }

    public static void sendPoiAddress(Context context, Poi poi) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, poi.name);
        intent.putExtra(Intent.EXTRA_TEXT, poi.toString());
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void openFaq(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.faq_url))));
    }

    /**
     * The raw resource as UTF-8 text, or "" when it can't be read.
     */
    public static String readRawResource(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            me.a().b(e);
            return "";
        }
    }
}
