/*
 * Prepares the search action view. Expanding picks the button icon and posts follow-up work to the
 * field, and collapsing clears the query and hides the keyboard. Both methods return true, so the
 * menu item is allowed to expand or collapse.
 */
package ui;

import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import compat.ViewRunnable;

import de.alratia.osmlocator.base.activities.AppMainActivity;
import de.alratia.restaurantlocator.R;

public final class SearchMenuItemListener implements MenuItem.OnActionExpandListener {
  public final ImageView iconView;
  public final AppMainActivity activity;
  public final AutoCompleteTextView searchField;
  public final boolean voiceEnabled;

  public SearchMenuItemListener(AppMainActivity activity, ImageView iconView,
      AutoCompleteTextView searchField, boolean voiceEnabled) {
    this.activity = activity;
    this.iconView = iconView;
    this.searchField = searchField;
    this.voiceEnabled = voiceEnabled;
  }

  @Override
  public final boolean onMenuItemActionCollapse(MenuItem item) {
    // Clearing here means the next expand starts from an empty field, which picks the voice icon
    // when voice is enabled.
    searchField.setText("");
    ((InputMethodManager) activity.getSystemService("input_method"))
        .hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    return true;
  }

  @Override
  public final boolean onMenuItemActionExpand(MenuItem item) {
    int resId = searchField.getText().length() == 0 && voiceEnabled
        ? R.drawable.ic_menu_voice_search
        : R.drawable.ic_menu_go;
    iconView.setImageResource(resId);
    // post defers the runnable to the field's message queue, so it runs after the expand has been
    // handled.
    searchField.post(new ViewRunnable(15, this, searchField));
    return true;
  }
}
