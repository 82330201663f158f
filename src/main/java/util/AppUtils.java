package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.alratia.osmlocator.base.views.CompassView;
import de.alratia.restaurantlocator.R;

import location.LocationController;

import model.Poi;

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
}
