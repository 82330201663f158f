package consent;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzl;

/** Holds the consent information and the loaded consent form of the consent SDK. */
public final class ConsentManager {
    private static final ConsentManager INSTANCE = new ConsentManager();
    public Context context;
    public zzl consentInformation;
    public zzbe consentForm;

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    /** Whether ads may use consent; without consent handling they may. */
    public boolean getAdConsent() {
        return consentInformation == null || consentInformation.b();
    }
}
