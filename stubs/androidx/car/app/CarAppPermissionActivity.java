package androidx.car.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the car app library's activity that asks the user for permissions on the car's
 * behalf.
 */
public class CarAppPermissionActivity extends Activity {

    /** Splits the answers into approved and rejected permissions, tells the listener, and ends. */
    public static void i(CarAppPermissionActivity activity, IOnRequestPermissionsListener listener,
            Map<String, Boolean> results) {
        List<String> approved = new ArrayList<>();
        List<String> rejected = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : results.entrySet()) {
            (Boolean.TRUE.equals(entry.getValue()) ? approved : rejected).add(entry.getKey());
        }
        listener.onRequestPermissionsResult(approved.toArray(new String[0]), rejected.toArray(new String[0]));
        activity.finish();
    }
}
