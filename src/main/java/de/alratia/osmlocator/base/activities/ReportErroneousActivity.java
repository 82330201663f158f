package de.alratia.osmlocator.base.activities;

import de.alratia.restaurantlocator.R;

import model.Poi;

/**
 * Report form for wrong data of the POI in the "poi" extra.
 */
public class ReportErroneousActivity extends ReportMissingActivity {
    @Override
    public int getReportTitle() {
        return R.string.report_erroneous;
    }

    @Override
    public String getReportInfo() {
        Poi poi = Poi.fromBundle(getIntent().getBundleExtra("poi"));
        return getString(R.string.report_erroneous_info, poi.name, format(poi.position));
    }
}
