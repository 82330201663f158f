/*
 * Report screen whose title and info text come from getReportTitle and getReportInfo.
 * ReportErroneousActivity overrides both methods. onCreate shows them, and send reuses them in a
 * plain-text share intent, so a subclass only changes these two methods.
 */
package de.alratia.osmlocator.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.alratia.osmlocator.base.structs.AddressLocation;
import de.alratia.restaurantlocator.R;

import location.LocationController;

import ui.BaseActivity;

/**
 * Report form for a place missing near the current location: send hands the report text on to
 * an app of the user's choice and returns RESULT_OK.
 */
public class ReportMissingActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getReportTitle returns a string resource id, so setTitle(int) resolves it.
        setTitle(getReportTitle());
        ((TextView) findViewById(R.id.reportInfoTextView)).setText(getReportInfo());
        findViewById(R.id.reportSendButton).setOnClickListener(v -> send());
    }

    public int getReportTitle() {
        return R.string.report_missing;
    }

    public String getReportInfo() {
        LocationController controller = LocationController.getInstance();
        // With no known location the info is empty, and the sent body then starts with the two
        // newlines.
        return controller.hasLocation() ? getString(R.string.report_missing_info, format(controller.getLocation())) : "";
    }

    /**
     * Newlines in the address become spaces so it fits on one line. Address "A\nB" at 52.5, 13.4
     * gives "A B (52.5, 13.4)". An empty address gives just "(52.5, 13.4)".
     */
    public static String format(AddressLocation location) {
        String address = location.address.toString();
        return (address.isEmpty() ? "" : address.replace('\n', ' ') + " ")
                + "(" + location.getLatitude() + ", " + location.getLongitude() + ")";
    }

    public final void send() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": " + getString(getReportTitle()));
        // The body is the info, a blank line, then the user's text: "(52.5, 13.4)\n\nmy note".
        intent.putExtra(Intent.EXTRA_TEXT, getReportInfo() + "\n\n"
                + ((EditText) findViewById(R.id.reportEditText)).getText());
        // The user picks the receiving app from the chooser.
        startActivity(Intent.createChooser(intent, null));
        // RESULT_OK is set as soon as the chooser starts, not when the other app actually sends.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
