/*
 * Runs after a successful consent information update. It stores a newly loaded form in the shared
 * ConsentManager, then either shows that form or tells the listener at once. Either way the
 * listener hears onConsentUpdated, directly or through FormDismissListener once the form is
 * dismissed.
 */
package consent;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzl;

/** After a consent information update, loads the form and shows it while consent is still to be asked. */
public final class ConsentInfoUpdateListener implements zzl.UpdateListener {
    public final ConsentManager manager;
    public final Activity activity;
    public final ConsentListener listener;

    public ConsentInfoUpdateListener(ConsentManager manager, Activity activity, ConsentListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The form is stored before the branch, so the manager holds it even when it is not shown.
        manager.consentForm = zzc.a(activity).c();
        if (manager.consentInformation.a()) {
            manager.consentForm.a(activity, new FormDismissListener(manager, activity, listener));
        } else {
            listener.onConsentUpdated();
        }
    }
}
