/*
 * Backs the search field's suggestions. The Filter base runs performFiltering on a worker thread,
 * where the adapter's Places client is asked for predictions. publishResults then hands the list
 * to the adapter on the UI thread.
 */
package filters;

import android.widget.Filter;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

import ui.PlacesAutocompleteAdapter;

/**
 * Fills the search field's suggestions with the Places predictions for the typed text; no text
 * gives none.
 */
public final class AutocompleteFilter extends Filter {
    public final PlacesAutocompleteAdapter adapter;

    public AutocompleteFilter(PlacesAutocompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        // A null constraint, as when the text is cleared, gives an empty list without any request.
        List<AutocompletePrediction> predictions = constraint == null ? new ArrayList<>()
                : adapter.placesClient.findAutocompletePredictions(constraint.toString());
        FilterResults results = new FilterResults();
        results.values = predictions;
        results.count = predictions.size();
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        adapter.predictions = (List) results.values;
        // Three predictions refresh the list; zero invalidate the adapter instead.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
