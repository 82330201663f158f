package prefs;

import androidx.preference.Preference;

/** A click on a settings entry. */
public interface PreferenceClickListener {
    void onPreferenceClick(Preference preference);
}
