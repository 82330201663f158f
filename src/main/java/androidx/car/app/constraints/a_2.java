package androidx.car.app.constraints;

import prefs.PreferenceTracker;

/**
 * TEMP shared: the smallest a_2 that PreferenceClickHandler (kind 8) needs; the helper that owns
 * this first-commit file puts its full text back.
 */
public final class a_2 implements PreferenceTracker {
    public final int p;

    public a_2(final int mode) {
        this.p = mode;
    }

    @Override
    public final void trackSettings() {
    }
}
