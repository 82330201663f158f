/*
 * Drop-down adapter that shows place predictions as rows under the search field. The count, the
 * items and the rows all come from the predictions list, which is assigned from outside, and
 * getFilter hands this adapter to a new AutocompleteFilter. The text and the icon of each row get
 * click actions carrying the prediction's full text.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.PlacesClient;

import de.alratia.osmlocator.base.activities.AppMainActivity;
import de.alratia.restaurantlocator.R;

import filters.AutocompleteFilter;

import java.util.List;

import listeners.ClickAction;

public final class PlacesAutocompleteAdapter extends ArrayAdapter {
  public static final int DEFAULT = 0;
  public final AppMainActivity activity;
  public final Context context;
  public final PlacesClient placesClient;
  /**
   * Must be assigned before the adapter is asked for its count; getCount dereferences it, so a
   * null list throws NullPointerException.
   */
  public List predictions;

  public PlacesAutocompleteAdapter(AppMainActivity activity, Context context) {
    super(context, R.layout.layout_list_item_autocomplete);
    this.activity = activity;
    this.context = context;
    // Places.createClient requires the Places SDK to be initialized first, and throws otherwise.
    this.placesClient = Places.createClient(context);
  }

  @Override
  public final int getCount() {
    return predictions.size();
  }

  @Override
  public final Filter getFilter() {
    return new AutocompleteFilter(this);
  }

  @Override
  public final Object getItem(int position) {
    AutocompletePrediction prediction = (AutocompletePrediction) predictions.get(position);
    // Passing a null style returns the full text without any highlighting of matched parts.
    return prediction.getFullText(null).toString();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    String fullText = getItem(position).toString();
    // A recycled row is reused, and a new one is inflated only when none is given.
    if (convertView == null)
      convertView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                        .inflate(R.layout.layout_list_item_autocomplete, parent, false);
    LinearLayout linearLayout =
        (LinearLayout) convertView.findViewById(R.id.autoCompleteTextViewLinearLayout);
    TextView textView = (TextView) convertView.findViewById(R.id.autoCompleteTextView);
    ImageView imageView = (ImageView) convertView.findViewById(R.id.autoCompleteImageView);
    textView.setText(fullText);
    // The listeners are set on every bind because a recycled row would otherwise keep the previous
    // prediction's text.
    linearLayout.setOnClickListener(new ClickAction(1, this, fullText));
    // Requires the activity's search menu item to have an action view that contains
    // searchTextView; the icon's action is built with that field.
    AutoCompleteTextView autoCompleteTextView =
        (AutoCompleteTextView) activity.searchMenuItem.getActionView().findViewById(
            R.id.searchTextView);
    imageView.setOnClickListener(new ClickAction(2, autoCompleteTextView, fullText));
    return convertView;
  }
}
