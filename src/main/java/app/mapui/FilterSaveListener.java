/*
 * Commits the filter choices from a multi-choice dialog. It copies them into the saved array,
 * writes them to the default shared preferences and asks LocationController to refresh.
 */
package app.mapui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.alratia.restaurantlocator.R;

import location.LocationController;

public final class FilterSaveListener implements DialogInterface.OnClickListener {

    /**
     * This array is one entry longer than savedFilters, because its entry 0 is the select-all
     * item.
     */
    public final boolean[] pendingFilters;
    public final boolean[] savedFilters;
    public final Context context;


    public FilterSaveListener(boolean[] pending, boolean[] saved, Context context) {
        pendingFilters = pending;
        savedFilters = saved;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Entry 0 of the pending filters is the "select all" item and is not stored.
        System.arraycopy(pendingFilters, 1, savedFilters, 0, savedFilters.length);

        SharedPreferences prefs;
        SharedPreferences.Editor editor;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        editor = prefs.edit();

        // Keys are filter_key plus _size and filter_key plus _index; three filters write _size = 3
        // and then _0, _1 and _2 from pending entries 1 to 3.
        editor.putInt(context.getString(R.string.filter_key) + "_size", savedFilters.length);

        for (int i = 0; i < savedFilters.length; i++)
            editor.putBoolean(context.getString(R.string.filter_key) + "_" + i, savedFilters[i]);

        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();

        LocationController locController = LocationController.getInstance();
        locController.refresh();
    }
}
