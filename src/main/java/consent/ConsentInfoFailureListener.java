package consent;

import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.consent_sdk.zzl;

/** A failed consent information update is logged; the app goes on with the consent it has. */
public final class ConsentInfoFailureListener implements zzl.FailureListener {
    public final ConsentListener listener;

    public ConsentInfoFailureListener(ConsentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateFailure(String error) {
        me.a().d("Consent information update failed: " + error);
        listener.onConsentUpdated();
    }
}
