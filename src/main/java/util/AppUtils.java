package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import ads.AdView;

import com.google.android.gms.internal.ads.me;

import de.alratia.restaurantlocator.R;

import java.util.Locale;

import pro.ProStatus;

/**
 * The app's helpers for screens, POIs and formatting; utils.AppUtils and app.util.AppUtils of the
 * first commit are this class.
 */
public final class AppUtils {
    private AppUtils() {
    }

    // Alerts, banner, formatting and the other helpers of the main and settings screens.

    /** The number of POI categories of the filter dialog. */
    public static final int FILTER_COUNT = 15;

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
        return String.format(Locale.getDefault(), "%d m", Math.round(meters));
    }

    /** Metres below one kilometre, else kilometres with one decimal. */
    public static String formatDistance(Context context, float meters) {
        return meters < 1000 ? formatMeters(context, meters)
                : String.format(Locale.getDefault(), "%.1f km", meters / 1000);
    }

    public static String getStringByName(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string",
                context.getPackageName()));
    }

    /** The saved category filter (FilterSaveListener); all categories are on until one is saved. */
    public static boolean[] getFilterStates(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(R.string.filter_key);
        boolean[] states = new boolean[prefs.getInt(key + "_size", FILTER_COUNT)];
        for (int i = 0; i < states.length; i++) {
            states[i] = prefs.getBoolean(key + "_" + i, true);
        }
        return states;
    }

    public static boolean isWatch(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_WATCH;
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
        int second = first < 0 ? -1 : version.indexOf('.', first + 1);
        return second < 0 ? version : version.substring(0, second);
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version for the drawer header, marked in the pro version. */
    public static String getAppVersionLabel(Context context) {
        return context.getString(ProStatus.getInstance().getState() == 2
                ? R.string.version_label_pro : R.string.version_label, getVersionName(context));
    }

    /** The night mode (AppCompatDelegate.MODE_NIGHT_*) of a theme mode preference value. */
    public static int toModeValue(Context context, String value) {
        if (value.equals(context.getString(R.string.value_theme_mode_light))) {
            return AppCompatDelegate.MODE_NIGHT_NO;
        } else if (value.equals(context.getString(R.string.value_theme_mode_dark))) {
            return AppCompatDelegate.MODE_NIGHT_YES;
        }
        return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }
}
