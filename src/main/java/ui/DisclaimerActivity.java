/*
 * Shows the first-start disclaimer as a dialog that can't be cancelled, with a
 * DisclaimerClickListener of kind 0 for accept and kind 1 for decline. startLocating starts
 * location updates and finishes the activity. It also runs when a permission request with code
 * 7775 returns, whatever was granted.
 */
package ui;

import android.app.AlertDialog;
import android.os.Bundle;

import de.alratia.restaurantlocator.R;

import location.LocationController;

/**
 * Shown on the first start: the disclaimer must be accepted before locating begins.
 */
public final class DisclaimerActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super must run first, since BaseActivity sets up the app context, the theme mode and
        // LocationController before the dialog is shown.
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.disclaimer_title)
                .setMessage(R.string.disclaimer_text)
                .setCancelable(false)
                .setPositiveButton(R.string.accept, new DisclaimerClickListener(this, 0))
                .setNegativeButton(R.string.decline, new DisclaimerClickListener(this, 1))
                .show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7775) {
            startLocating();
        }
    }

    public final void startLocating() {
        LocationController.getInstance().startUpdates();
        finish();
    }
}
