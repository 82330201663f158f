/*
 * Handles taps on the floating buttons of a PoiBaseMapFragment, and the action fixed at
 * construction decides what a tap does. The reset action calls the fragment's resetMap. Any other
 * action switches between satellite and plain map types. For that switch it reads the stored
 * satellite flag for the fragment's map type, sets the map type and button icon, and writes the
 * opposite flag back.
 */
package app.map;

import android.content.Context;
import android.view.View;

import de.alratia.restaurantlocator.R;

import util.AppUtils;

public final class MapControlClickListener implements View.OnClickListener {
    /**
     * Compared with PoiBaseMapFragment.resetAction. Any other value, such as the 1 the fragment
     * passes for its layer button, selects the layer switch.
     */
    public final int action;

    public final PoiBaseMapFragment fragment;

    public MapControlClickListener(PoiBaseMapFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case PoiBaseMapFragment.resetAction: {
                fragment.resetMap();
                break;
            }
            default: {
                // The controller arrives later through onMapCreated, so a tap before then changes
                // nothing, not even the stored flag.
                if (fragment.googleMap != null) {
                    Context context = fragment.getContext();

                    if (AppUtils.isSatelliteEnabled(context,
                            fragment.getMapType())) {
                        fragment.googleMap.setMapType(1);
                        // The icon then shows the layer a further tap would switch to, the same
                        // rule onCreateView uses when it sets the initial icon.
                        fragment.layerFab.setImageResource(R.drawable.ic_fab_satellite);

                        AppUtils.setSatelliteEnabled(context, fragment.getMapType(), false);
                    } else {
                        fragment.googleMap.setMapType(4);
                        fragment.layerFab.setImageResource(R.drawable.ic_fab_map);

                        AppUtils.setSatelliteEnabled(context, fragment.getMapType(), true);
                    }
                }
            }
        }
    }
}
