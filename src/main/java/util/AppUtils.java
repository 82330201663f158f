package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

import de.alratia.restaurantlocator.R;

/**
 * The app's helpers for screens, POIs and formatting; utils.AppUtils and app.util.AppUtils of the
 * first commit are this class.
 */
public final class AppUtils {
    private AppUtils() {
    }

    // Map members (issue 6).

    public static boolean isWatch(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }

    /** Each map type (1 the POI map, 2 the details map) keeps its own satellite choice. */
    public static boolean isSatelliteEnabled(Context context, int mapType) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.satellite_key) + mapType, false);
    }

    public static void setSatelliteEnabled(Context context, int mapType, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.satellite_key) + mapType, enabled).apply();
    }

    /** The point distanceM metres from start along bearingDeg (0 north, 90 east) on a sphere. */
    public static LatLng destinationPoint(LatLng start, double distanceM, double bearingDeg) {
        double angle = distanceM / 6371000.0;
        double bearing = Math.toRadians(bearingDeg);
        double lat1 = Math.toRadians(start.latitude);
        double lng1 = Math.toRadians(start.longitude);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angle)
                + Math.cos(lat1) * Math.sin(angle) * Math.cos(bearing));
        double lng2 = lng1 + Math.atan2(Math.sin(bearing) * Math.sin(angle) * Math.cos(lat1),
                Math.cos(angle) - Math.sin(lat1) * Math.sin(lat2));
        return new LatLng(Math.toDegrees(lat2), (Math.toDegrees(lng2) + 540) % 360 - 180);
    }
}
