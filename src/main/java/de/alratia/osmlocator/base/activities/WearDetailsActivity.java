package de.alratia.osmlocator.base.activities;

import android.os.Bundle;

import de.alratia.restaurantlocator.R;

import ui.BasePoiActivity;

import util.AppUtils;

/**
 * Details of the POI in the "poi" extra on watches: its row with all description lines and the
 * compass.
 */
public class WearDetailsActivity extends BasePoiActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_wear_details);
        AppUtils.bindPoiListItem(this, 1, findViewById(R.id.poiDetailsListItem), poi);
    }
}
