package ui;

import android.view.View;

import de.alratia.osmlocator.base.activities.AppDetailsActivity;

import util.AppUtils;

public final class AppDetailsClickListener implements View.OnClickListener {
  public final AppDetailsActivity activity;
  public final int action;

  public AppDetailsClickListener(AppDetailsActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        // The poi field is read at click time, so whatever POI the activity holds then is the one
        // used.
        AppUtils.searchPoiInWeb(activity, activity.poi);
        break;
      default:
        AppUtils.openPoiWebsite(activity, activity.poi);
    }
  }
}
