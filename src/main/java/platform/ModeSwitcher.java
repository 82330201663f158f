package platform;

import androidx.appcompat.app.AppCompatDelegate;

/** Applies a night mode (AppCompatDelegate.MODE_NIGHT_*) to the whole app. */
public final class ModeSwitcher {
    private ModeSwitcher() {
    }

    public static void applyMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
