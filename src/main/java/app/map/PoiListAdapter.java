/*
 * Adapts Poi items to list rows inflated from layout_list_item_poi. It reuses recycled rows and
 * leaves all field binding to AppUtils.bindPoiListItem.
 */
package app.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import de.alratia.restaurantlocator.R;

import model.Poi;

import util.AppUtils;

public final class PoiListAdapter extends ArrayAdapter<Poi> {
    public final PoiListFragment fragment;

    public PoiListAdapter(PoiListFragment fragment, Context context) {
        super(context, R.layout.layout_list_item_poi);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView,
                        @NonNull ViewGroup parent) {
        Poi poi = getItem(position);
        // A row is inflated only when no recycled view is offered. The inflater comes from the
        // fragment's activity, so the fragment must be attached.
        if (convertView == null) {
            convertView = ((LayoutInflater)
                    fragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_list_item_poi, parent, false);
        }
        // Binding runs for recycled rows too, so every field a row shows has to be overwritten
        // here with the current Poi.
        AppUtils.bindPoiListItem(getContext(), 1,
                convertView, poi);
        return convertView;
    }
}
