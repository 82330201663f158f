/*
 * Puts SettingsFragment into the activity's content view.
 */
package de.alratia.osmlocator.base.activities;

import android.os.Bundle;

import de.alratia.osmlocator.base.fragments.SettingsFragment;

import ui.BaseActivity;

/** Hosts the settings screen. */
public class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the old fragment itself, so adding one here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
