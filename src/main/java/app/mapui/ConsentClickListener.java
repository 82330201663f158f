/*
 * Reacts to a dialog button by showing the consent form held by the ConsentManager singleton, if
 * one is loaded. The form gets a FormDismissListener built from the manager, the activity and the
 * callback.
 */
package app.mapui;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.internal.consent_sdk.zzbe;

import consent.ConsentListener;
import consent.ConsentManager;
import consent.FormDismissListener;

public final class ConsentClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final ConsentListener callback;

    public ConsentClickListener(Activity a, ConsentListener callback) {
        activity = a;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConsentManager formManager;
        zzbe consentForm;
        FormDismissListener listener;

        formManager = ConsentManager.getInstance();
        consentForm = formManager.consentForm;
        // With no form loaded, the click does nothing and the callback is never reached.
        if (consentForm != null) {
            listener = new FormDismissListener(formManager, activity, callback);
            consentForm.a(activity, listener);
        }
    }
}
