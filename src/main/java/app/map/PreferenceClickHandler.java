/*
 * Routes preference events from a SettingsFragment to app actions, reaching the fragment's
 * activity or context only when an event arrives.
 */
package app.map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.google.android.gms.internal.consent_sdk.zzbe;

import consent.ConsentFormCallback;
import consent.ConsentManager;

import de.alratia.osmlocator.base.fragments.SettingsFragment;

import platform.ModeSwitcher;

import pro.ProStatus;

import prefs.PreferenceChangeListener;
import prefs.PreferenceClickListener;

import util.AppUtils;

import java.io.Serializable;

/**
 * One handler serves several settings. kind 0 starts the pro purchase, any other kind opens the
 * consent form. A change applies the selected mode.
 */
public final class PreferenceClickHandler implements PreferenceClickListener, PreferenceChangeListener {
    /**
     * Compared only against 0 in onPreferenceClick; onPreferenceChange ignores it.
     */
    public final int kind;
    public final SettingsFragment fragment;

    public PreferenceClickHandler(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public final void onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0: {
                ProStatus.getInstance().purchase(fragment.getActivity());
                break;
            }
            default: {
                final ConsentManager consentInformation = ConsentManager.getInstance();
                final FragmentActivity activity = fragment.getActivity();
                androidx.car.app.constraints.a_2 cb = new androidx.car.app.constraints.a_2(8);
                zzbe consentClient = consentInformation.consentForm;
                // When the consent manager holds no form, the click does nothing.
                if (consentClient != null) {
                    consentClient.a(activity, new ConsentFormCallback(consentInformation, activity, cb));
                }
                break;
            }
        }
    }

    @Override public final void onPreferenceChange(Serializable obj) {
        // The new value must be a String, and a value of any other type throws here; it is turned
        // into a mode value using the fragment's context, which requireContext needs to be
        // attached, and then applied.
        ModeSwitcher.applyMode(AppUtils.toModeValue(fragment.requireContext(), (String) obj));
    }
}
