package prefs;

import java.io.Serializable;

/** A new value of a settings entry. */
public interface PreferenceChangeListener {
    void onPreferenceChange(Serializable value);
}
