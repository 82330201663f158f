/*
 * Shows a multi-choice AlertDialog whose item 0 is "all" and checks SelectAllChoiceListener.
 * Clicking item 0 checks every entry in both the states array and the list view. Unchecking
 * another entry then clears item 0 and leaves the rest checked.
 */
package app.mapui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectAllChoiceListenerTest {

    @Test
    public void itemZeroChecksAllAndUncheckingOneClearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog and the listener get the same array, so the assertions read the listener's
        // writes.
        boolean[] states = {false, false, true, false};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMultiChoiceItems(new CharSequence[] {"all", "a", "b", "c"}, states,
                        new SelectAllChoiceListener(states))
                .show();
        ListView list = dialog.getListView();

        // Starting from false, false, true, false, clicking item 0 turns every entry true,
        // including item 2, which was already true.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new boolean[] {true, true, true, true}, states);
        assertTrue(list.isItemChecked(3));

        // Item 2 was checked, so this click unchecks it; item 0 then goes false while item 1 stays
        // true.
        list.performItemClick(list.getChildAt(2), 2, 2);
        ShadowLooper.idleMainLooper();
        assertFalse(states[0]);
        assertFalse(list.isItemChecked(0));
        assertTrue(states[1]);
    }
}
