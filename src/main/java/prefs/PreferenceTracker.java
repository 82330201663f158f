package prefs;

/**
 * Told when settings have changed so that what depends on them follows.
 */
public interface PreferenceTracker {
    void trackSettings();
}
