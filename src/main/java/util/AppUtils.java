package util;

/**
 * The app's helpers for screens, POIs and formatting; utils.AppUtils and app.util.AppUtils of the
 * first commit are this class.
 */
public final class AppUtils {
    private AppUtils() {
    }
}
