/*
 * Runs the shared ProStatus singleton against the billing stub under Robolectric. With nothing
 * owned, a refresh gives state 1. The dismiss listener's click leaves that state and sends no
 * purchase change. Owning the pro product makes a refresh give state 2.
 */
package pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import app.mapui.DismissListener;

import billing.BillingService;

import java.util.ArrayList;
import java.util.List;

import model.PurchaseState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProStatusTest {
    @Test
    public void billingAnswersUnpaidAndARemoveAdsPurchaseEndsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PurchaseState> changes = new ArrayList<>();
        ProStatusListener listener = changes::add;
        ProStatus status = ProStatus.getInstance();
        status.listeners.add(listener);
        try {
            status.refresh();
            assertEquals(1, status.getState());

            // "remove ads" of the missing-consent dialog
            new DismissListener(activity, 1).onClick(null, 0);
            assertEquals(1, status.getState());
            assertFalse(changes.contains(PurchaseState.eChangeAfterPurchase));

            // The billing stub counts a product as owned only while its id is in this static set.
            BillingService.owned.add(ProStatus.PRO_PRODUCT_ID);
            status.refresh();
            assertEquals(2, status.getState());
            assertEquals(PurchaseState.eChangeAfterQuery, changes.get(changes.size() - 1));
        } finally {
            // The set and the singleton outlive this test, so they are reset even when an
            // assertion fails.
            BillingService.owned.clear();
            status.refresh();
            status.listeners.remove(listener);
        }
    }
}
