package ui;

import androidx.fragment.app.d1_2;
import androidx.fragment.app.y0_2;

import de.alratia.osmlocator.base.activities.AppDetailsActivity;
import de.alratia.osmlocator.base.activities.AppMainActivity;
import de.alratia.restaurantlocator.R;

import helpers.Tasks;

public final class ActivityPagerAdapter extends d1_2 {
  public final BaseActivity host;

  public ActivityPagerAdapter(BaseActivity activity, y0_2 fragmentManager, int kind) {
    super(fragmentManager);
    this.kind = kind;
    host = activity;
  }

  @Override
  public final int c() {
    return 2;
  }

  @Override
  public final CharSequence e(int position) {
    // Kind 0 needs a details activity as host: page 0 is the map, others the images. Other kinds
    // need a main activity: page 0 is the list, others the map.
    int resId = R.string.map;
    BaseActivity activity = host;
    switch (kind) {
      case 0:
        return ((AppDetailsActivity) activity).getString(position != 0 ? R.string.images : resId);
    }
    return ((AppMainActivity) activity).getString(position == 0 ? R.string.list : resId);
  }

  @Override
  public final float f(int position) {
    switch (kind) {
      case 1:
        AppMainActivity activity = (AppMainActivity) host;
        if (Tasks.isWideLayout(activity)) {
          // the list page gets its fixed width, at most half of the screen
          float ratio = activity.getResources().getDimension(R.dimen.list_fragment_width)
              / (float) activity.getResources().getDisplayMetrics().widthPixels;
          // Example: a 400px list on a 1080px screen gives 0.37 for page 0 and 0.63 for page 1.
          float weight = Math.min(ratio, 0.5F);
          return position == 0 ? weight : 1.0F - weight;
        }
    }
    // Kind 0 and narrow layouts return 1.0 for every page.
    return 1.0F;
  }

  public final int kind;
}
