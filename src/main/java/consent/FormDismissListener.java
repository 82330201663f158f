package consent;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzc;

/** Tells the listener once the consent form is answered. */
public final class FormDismissListener implements zzbe.DismissListener {
    public final ConsentManager manager;
    public final Activity activity;
    public final ConsentListener listener;

    public FormDismissListener(ConsentManager manager, Activity activity, ConsentListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentFormDismissed(String error) {
        // A form shows once; the next one is loaded for a later change of mind.
        manager.consentForm = zzc.a(activity).c();
        listener.onConsentUpdated();
    }
}
