package consentrequest;

import com.google.android.gms.internal.ads.oa_2;

/** Stand-in for the consent SDK's request parameters. */
public final class ConsentRequestParams {
    public final boolean tagForUnderAgeOfConsent;

    public ConsentRequestParams(oa_2 builder) {
        tagForUnderAgeOfConsent = builder.p;
    }
}
