/*
 * Search button handler: text in the field submits an address search, and an empty field starts
 * voice recognition when it is supported. An empty field without voice support does nothing.
 */
package ui;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import de.alratia.osmlocator.base.activities.AppMainActivity;
import de.alratia.restaurantlocator.R;

public final class SearchButtonClickListener implements View.OnClickListener {
  public final AutoCompleteTextView autoCompleteTextView;
  public final AppMainActivity activity;
  public final boolean voiceSearchSupported;

  public SearchButtonClickListener(AppMainActivity appMainActivity,
      AutoCompleteTextView autoCompleteTextView, boolean voiceSearchSupported) {
    this.activity = appMainActivity;
    this.autoCompleteTextView = autoCompleteTextView;
    this.voiceSearchSupported = voiceSearchSupported;
  }

  @Override
  public final void onClick(View v) {
    String query = autoCompleteTextView.getText().toString();
    // The text is not trimmed, so a single space counts as a query and is submitted.
    if (!query.isEmpty()) {
      activity.submitAddressSearch(query);
    } else if (voiceSearchSupported) {
      Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
      intent.putExtra("calling_package", activity.getPackageName());
      intent.putExtra("android.speech.extra.PROMPT", activity.getString(R.string.talk_now));
      intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
      // Asks for up to five results with the web search language model; they return to the
      // activity's result callback under request code 7771.
      intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
      activity.startActivityForResult(intent, 7771);
    }
  }
}
