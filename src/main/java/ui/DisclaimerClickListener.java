/*
 * Handles the disclaimer dialog buttons: action 0 accepts, and any other action closes the
 * activity. Accepting records that the disclaimer is no longer to be shown, then either starts
 * locating or asks for location permission.
 */
package ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import compat.PermissionHelper;

import de.alratia.restaurantlocator.R;

import helpers.Tasks;

import location.LocationController;

import model.LocationMode;

public final class DisclaimerClickListener implements DialogInterface.OnClickListener {
  public final DisclaimerActivity activity;
  public final int action;

  public DisclaimerClickListener(DisclaimerActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (action) {
      case 0:
        dialog.cancel();
        SharedPreferences.Editor editor =
            PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean(activity.getResources().getString(R.string.show_disclaimer_key), false);
        // apply writes asynchronously, so locating may start before the preference reaches disk.
        editor.apply();
        if (Tasks.hasLocationPermission(activity)) {
          activity.startLocating();
        } else if (LocationController.getInstance().source.type
            == LocationMode.eUserLocation) {
          String[] permissions = new String[]{
              "android.permission.ACCESS_FINE_LOCATION",
              "android.permission.ACCESS_COARSE_LOCATION"};
          // The result returns to the activity's permission callback under request code 7775.
          PermissionHelper.requestPermissions(activity, permissions, 7775);
        }
        return;
    }
    activity.finish();
  }
}
