package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import androidx.preference.PreferenceManager;

import java.util.Arrays;

/**
 * Stand-in for the consent SDK's consent form: a plain dialog that stores the answer for all
 * purposes and vendors as TCF strings in the default preferences, then tells its listener.
 */
public final class zzbe {
    public interface DismissListener {
        void onConsentFormDismissed(String error);
    }

    private static final int PURPOSE_COUNT = 10;
    private static final int VENDOR_COUNT = 1000;

    /** Shows the form. */
    public void a(final Activity activity, final DismissListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app and its ad partners ask for your consent to store and use data for ads.")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> store(activity, '1'))
                .setNegativeButton("Do not consent", (dialog, which) -> store(activity, '0'))
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null))
                .show();
    }

    private static void store(Context context, char answer) {
        char[] purposes = new char[PURPOSE_COUNT];
        char[] vendors = new char[VENDOR_COUNT];
        Arrays.fill(purposes, answer);
        Arrays.fill(vendors, answer);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(zzl.PURPOSES_KEY, new String(purposes))
                .putString(zzl.VENDORS_KEY, new String(vendors))
                .apply();
    }
}
