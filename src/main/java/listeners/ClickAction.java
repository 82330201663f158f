package listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import ui.PlacesAutocompleteAdapter;

/**
 * Clicks on an autocomplete row: kind 1 (the row) searches the row's address, kind 2 (its icon)
 * puts the address into the search field to be edited further.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final String text;

    public ClickAction(int kind, Object target, String text) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((PlacesAutocompleteAdapter) target).activity.submitAddressSearch(text);
                return;
            case 2:
                AutoCompleteTextView field = (AutoCompleteTextView) target;
                field.setText(text);
                field.setSelection(text.length());
                return;
        }
    }
}
