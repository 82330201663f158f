package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import consentrequest.ConsentRequestParams;

/**
 * Stand-in for the consent SDK's consent information. There is no consent server: an update
 * succeeds at once, and the consent status is read from the TCF strings that the form stores in
 * the default preferences.
 */
public final class zzl {
    public interface UpdateListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface FailureListener {
        void onConsentInfoUpdateFailure(String error);
    }

    static final String PURPOSES_KEY = "IABTCF_PurposeConsents";
    static final String VENDORS_KEY = "IABTCF_VendorConsents";
    private final Context context;

    zzl(Context context) {
        this.context = context;
    }

    /** Requests a consent information update. */
    public void c(Activity activity, ConsentRequestParams params, UpdateListener onSuccess, FailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    /** Whether consent is still to be asked for: no answer is stored yet. */
    public boolean a() {
        return !prefs().contains(PURPOSES_KEY);
    }

    /** Whether ads may be requested with consent: the first purpose is granted. */
    public boolean b() {
        return prefs().getString(PURPOSES_KEY, "").startsWith("1");
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
