package consent;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzc;

import prefs.PreferenceTracker;

/** The consent form opened from the settings: once answered, the tracker takes up the settings. */
public final class ConsentFormCallback implements zzbe.DismissListener {
    public final ConsentManager manager;
    public final Activity activity;
    public final PreferenceTracker tracker;

    public ConsentFormCallback(ConsentManager manager, Activity activity, PreferenceTracker tracker) {
        this.manager = manager;
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public void onConsentFormDismissed(String error) {
        // A form shows once; the next one is loaded for a later change of mind.
        manager.consentForm = zzc.a(activity).c();
        tracker.trackSettings();
    }
}
