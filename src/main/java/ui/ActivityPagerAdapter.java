/*
 * Two-page fragment pager whose titles, widths and pages depend on kind. Kind 0 serves a details
 * screen, with a map page and an images page built from the host's POI. Other kinds serve the main
 * screen's list and map pages. The host is cast to AppDetailsActivity for kind 0 and to
 * AppMainActivity otherwise, so the caller must pass a matching activity and kind.
 */
package ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.map.DetailsMapFragment;
import app.map.MapillaryFragment;
import app.map.PoiListFragment;
import app.map.PoiMapFragment;

import de.alratia.osmlocator.base.activities.AppDetailsActivity;
import de.alratia.osmlocator.base.activities.AppMainActivity;
import de.alratia.restaurantlocator.R;

import helpers.Tasks;

import model.Poi;

public final class ActivityPagerAdapter extends FragmentPagerAdapter {
  public final BaseActivity host;

  public ActivityPagerAdapter(BaseActivity activity, FragmentManager fragmentManager, int kind) {
    super(fragmentManager);
    this.kind = kind;
    host = activity;
  }

  @Override
  public final int getCount() {
    return 2;
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    int resId = R.string.map;
    BaseActivity activity = host;
    switch (kind) {
      case 0:
        // For kind 0, position 0 is titled map and any other position images; for other kinds,
        // position 0 is list and any other position map.
        return ((AppDetailsActivity) activity).getString(position != 0 ? R.string.images : resId);
    }
    return ((AppMainActivity) activity).getString(position == 0 ? R.string.list : resId);
  }

  @Override
  public final float getPageWidth(int position) {
    // Only kind 1 on a tablet splits the width. Kind 1 on a phone falls out of the case to 1.0, as
    // do all other kinds.
    switch (kind) {
      case 1:
        AppMainActivity activity = (AppMainActivity) host;
        if (Tasks.isTablet(activity)) {
          // the list page gets its fixed width, at most half of the screen
          float ratio = activity.getResources().getDimension(R.dimen.list_fragment_width)
              / (float) activity.getResources().getDisplayMetrics().widthPixels;
          // Example: a 400 px list on a 1280 px screen gives 0.3125 to the list and 0.6875 to the
          // map; on a 600 px screen the ratio 0.67 is cut to 0.5 for each page.
          float weight = Math.min(ratio, 0.5F);
          return position == 0 ? weight : 1.0F - weight;
        }
    }
    return 1.0F;
  }

  /**
   * Kind 0: the details pages of the activity's POI, whose bundle each page reads under "". Other
   * kinds: the list and the map of the main screen.
   */
  @Override
  public final Fragment getItem(int position) {
    switch (kind) {
      case 0:
        Fragment page = position == 0 ? new DetailsMapFragment() : new MapillaryFragment();
        Bundle args = new Bundle();
        // Poi.serialize is called for each page as it is created, reading the host's poi at that
        // moment.
        args.putBundle("", Poi.serialize(((AppDetailsActivity) host).poi));
        page.setArguments(args);
        return page;
    }
    return position == 0 ? new PoiListFragment() : new PoiMapFragment();
  }

  public final int kind;
}
