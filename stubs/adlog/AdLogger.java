package adlog;

import android.util.Log;

/** Stand-in for the ad SDK's logger. */
public final class AdLogger {
    private AdLogger() {
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
