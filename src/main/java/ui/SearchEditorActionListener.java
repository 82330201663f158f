package ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.alratia.osmlocator.base.activities.AppMainActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  public final AppMainActivity activity;

  public SearchEditorActionListener(AppMainActivity appMainActivity) {
    this.activity = appMainActivity;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // The IME search action is reported as handled even for an empty query, so the keyboard action
    // is not passed on.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      String query = v.getText().toString();
      if (!query.isEmpty()) {
        activity.submitAddressSearch(query);
      }
      return true;
    }
    return false;
  }
}
