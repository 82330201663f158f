package ui;

import android.view.KeyEvent;
import android.widget.TextView;

import de.alratia.osmlocator.base.activities.AppMainActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  public final AppMainActivity activity;

  public SearchEditorActionListener(AppMainActivity appMainActivity) {
    this.activity = appMainActivity;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Action id 3 is the IME search action. It is reported as handled even for an empty query, so
    // the keyboard action is not passed on.
    if (actionId == 3) {
      String query = v.getText().toString();
      if (!query.isEmpty()) {
        activity.submitAddressSearch(query);
      }
      return true;
    }
    return false;
  }
}
