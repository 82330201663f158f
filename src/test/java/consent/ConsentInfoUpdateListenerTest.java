/*
 * Runs a consent information update and checks what the ConsentInfoUpdateListener does. It shows a
 * form dialog that counts no update until it is answered, and a negative answer gives one update
 * with ad consent off. ConsentClickListener then shows the form again, and a positive answer gives
 * a second update with ad consent on and a '1' in the stored vendor consent string.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.preference.PreferenceManager;

import app.mapui.ConsentClickListener;

import com.google.android.gms.internal.ads.oa_2;
import com.google.android.gms.internal.consent_sdk.zzc;

import consentrequest.ConsentRequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConsentInfoUpdateListenerTest {
    @Test
    public void updateShowsTheFormUntilAnsweredAndTheConsentButtonShowsItAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] updates = {0};
        // Counts every call of the listener that both update listeners are given.
        ConsentListener listener = () -> updates[0]++;
        ConsentManager manager = ConsentManager.getInstance();
        manager.consentInformation = zzc.a(activity).b();
        manager.consentInformation.c(activity, new ConsentRequestParams(new oa_2(7)),
                new ConsentInfoUpdateListener(manager, activity, listener),
                new ConsentInfoFailureListener(listener));

        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Showing the form alone counts no update.
        assertEquals(0, updates[0]);
        // The negative button counts one update and leaves ad consent off.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, updates[0]);
        assertFalse(manager.getAdConsent());

        // the consent button of the missing-consent dialog
        new ConsentClickListener(activity, listener).onClick(null, 0);
        // The dialog shown by the click listener is now the newest one, and its positive button
        // counts the second update.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, updates[0]);
        assertTrue(manager.getAdConsent());
        // charAt needs the stored string to be at least 755 characters long; the empty default
        // would make it throw StringIndexOutOfBoundsException.
        assertEquals('1', PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("IABTCF_VendorConsents", "").charAt(754));
    }
}
