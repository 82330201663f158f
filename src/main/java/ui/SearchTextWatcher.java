/*
 * Keeps the search button icon in step with the field: the voice icon while the field is empty and
 * voice is enabled, and the go icon otherwise.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import de.alratia.restaurantlocator.R;

public final class SearchTextWatcher implements TextWatcher {
  public final ImageView iconView;
  public final AutoCompleteTextView searchField;
  public final boolean voiceEnabled;

  public SearchTextWatcher(
      ImageView iconView, AutoCompleteTextView searchField, boolean voiceEnabled) {
    this.iconView = iconView;
    this.searchField = searchField;
    this.voiceEnabled = voiceEnabled;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // Reads the field rather than s. Typing "a" shows go, and deleting back to empty shows voice;
    // with voice disabled, go is shown for any text.
    int resId = searchField.getText().length() == 0 && voiceEnabled ? R.drawable.ic_menu_voice_search
                                                                    : R.drawable.ic_menu_go;
    iconView.setImageResource(resId);
  }

  @Override
  public final void afterTextChanged(Editable s) {}
}
