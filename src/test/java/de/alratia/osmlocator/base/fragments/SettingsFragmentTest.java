/*
 * Opens SettingsActivity under Robolectric and exercises three entries of its SettingsFragment:
 * the theme mode list, the send-log entry and the consent entry. open() keeps the activity in a
 * field so that tests can reach its application and preferences after finding the fragment at
 * android.R.id.content. The default night mode is static, process-wide state, so resetMode sets it
 * back to follow-system after every test.
 */
package de.alratia.osmlocator.base.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.google.android.gms.internal.consent_sdk.zzc;

import consent.ConsentInfoUpdateListener;
import consent.ConsentManager;

import de.alratia.osmlocator.base.activities.SettingsActivity;
import de.alratia.restaurantlocator.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private SettingsActivity activity;

    private SettingsFragment open() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The cast fails if the fragment at the content view is not a SettingsFragment.
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @After
    public void resetMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void themeModeChangeIsApplied() {
        SettingsFragment fragment = open();
        ListPreference mode = fragment.findPreference(fragment.getString(R.string.theme_mode_key));
        // callChangeListener returns true only if the listener accepts the dark value; the next
        // line then checks that the mode was applied.
        assertTrue(mode.callChangeListener(fragment.getString(R.string.value_theme_mode_dark)));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void sendLogHandsTheLogToAMailAppWithTheSubject() {
        SettingsFragment fragment = open();
        fragment.findPreference(fragment.getString(R.string.send_log_key)).performClick();
        // The mail intent is read from the application's record of started activities.
        Intent mail = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Restaurant Locator: App log", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void consentEntryShowsTheConsentFormAgain() {
        SettingsFragment fragment = open();
        // A purpose-consent string of all ones is stored first; the test later expects it to be
        // overwritten with all zeros.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("IABTCF_PurposeConsents", "1111111111").commit();
        ConsentManager manager = ConsentManager.getInstance();
        // Gives the manager a consentInformation built from the activity before the update
        // listener runs.
        manager.consentInformation = zzc.a(activity).b();
        // consent already answered: the update loads the form without showing it
        new ConsentInfoUpdateListener(manager, activity, () -> { }).onConsentInfoUpdateSuccess();

        fragment.findPreference(fragment.getString(R.string.consent_key)).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Pressing the negative button and then idling the looper lets the form write its result
        // before the preference is read.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0000000000", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("IABTCF_PurposeConsents", ""));
    }
}
