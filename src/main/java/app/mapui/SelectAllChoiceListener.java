/*
 * Keeps the select-all item of a multi-choice dialog in step with the other items. Each change is
 * written to both the shared checked array and the dialog's list view.
 */
package app.mapui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Item 0 toggles all other items; it stays checked only while all of them are checked.
 */
public final class SelectAllChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checked;

    public SelectAllChoiceListener(boolean[] selectedItems) {
        checked = selectedItems;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        AlertDialog alertView;

        if (which == 0) {
            for (int i = 1; i < checked.length; i++) {
                checked[i] = isChecked;
                alertView = (AlertDialog) dialog;
                alertView.getListView().setItemChecked(i, isChecked);
            }
        } else {
            // This branch relies on checked[which] already holding the new state, since isChecked
            // is not read here. For example, unchecking item 2 of items 1 to 3 makes the AND false
            // and unchecks item 0.
            boolean isChecked_All = true;

            for (int i = 1; i < checked.length; i++)
                isChecked_All &= checked[i];

            checked[0] = isChecked_All;
            alertView = (AlertDialog) dialog;
            alertView.getListView().setItemChecked(0, isChecked_All);
        }
    }
}
