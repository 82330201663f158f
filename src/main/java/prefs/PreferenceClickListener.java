package prefs;

import androidx.preference.Preference;

/** A click on a settings entry (PreferenceClickHandler of the first commit is this interface). */
public interface PreferenceClickListener {
    void onPreferenceClick(Preference preference);
}
