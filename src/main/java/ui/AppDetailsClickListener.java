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
    AppDetailsActivity activity = this.activity;
    // Action 0 runs a web search for activity.poi. Any other action opens the URL for the same
    // poi, so only 0 is special.
    switch (action) {
      case 0:
        int i = AppDetailsActivity.DEFAULT_VALUE;
        AppUtils.searchPoiInWeb(activity, activity.poi);
        break;
      default:
        int j = AppDetailsActivity.DEFAULT_VALUE;
        AppUtils.openPoiWebsite(activity, activity.poi);
    }
  }
}
