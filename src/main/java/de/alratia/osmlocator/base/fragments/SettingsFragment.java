/*
 * Settings screen built from the preferences XML, with behaviour attached to four entries. Theme
 * changes and the pro version click share PreferenceClickHandler kind 0. The consent entry uses
 * kind 1, and sending the log uses FeedbackHelper.
 */
package de.alratia.osmlocator.base.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import app.map.PreferenceClickHandler;
import app.mapui.FeedbackHelper;

import de.alratia.restaurantlocator.R;

import java.io.Serializable;

import pro.ProStatus;

import prefs.PreferenceClickListener;

/**
 * The settings screen: map style, theme mode, hints, the consent form, the pro version and the
 * app log.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // This single instance serves both the theme change and the pro version click.
        PreferenceClickHandler handler = new PreferenceClickHandler(this, 0);
        findPreference(getString(R.string.theme_mode_key)).setOnPreferenceChangeListener(
                (preference, value) -> {
                    handler.onPreferenceChange((Serializable) value);
                    // Returning true lets the preference store the new value.
                    return true;
                });
        onClick(R.string.pro_version_key, handler);
        onClick(R.string.consent_key, new PreferenceClickHandler(this, 1));
        onClick(R.string.send_log_key, new FeedbackHelper(requireContext()));
        // Visibility is decided each time the screen is created, so it reflects the ProStatus
        // state at that moment; state 2 hides the entry.
        findPreference(getString(R.string.pro_version_key)).setVisible(ProStatus.getInstance().getState() != 2);
    }

    /**
     * Every click is reported as handled, whatever the listener does.
     */
    private void onClick(int keyId, PreferenceClickListener listener) {
        findPreference(getString(keyId)).setOnPreferenceClickListener(preference -> {
            listener.onPreferenceClick(preference);
            return true;
        });
    }
}
