package prefs;

/** Takes up the settings after they changed (the consent form opened from the settings). */
public interface PreferenceTracker {
    void trackSettings();
}
