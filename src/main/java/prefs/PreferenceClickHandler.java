package prefs;

import androidx.preference.Preference;

/** Handles a click on a settings entry. */
public interface PreferenceClickHandler {
    void onClick(Preference preference);
}
