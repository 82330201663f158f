package mapsettings;

import mapdelegates.UiSettingsDelegateProxy;

/** The UI settings of one map (its controls and gestures). */
public final class UiSettingsHandle {
    public final UiSettingsDelegateProxy delegate;

    public UiSettingsHandle(UiSettingsDelegateProxy delegate) {
        this.delegate = delegate;
    }
}
