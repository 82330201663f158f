package pro;

import android.app.Activity;

import billing.BillingService;

import java.util.ArrayList;

import model.PurchaseState;

/**
 * The pro state from the store's billing: 0 before the first query, 1 free, 2 pro. Listeners hear
 * of each change. The purchase of the pro version also runs here.
 */
public final class ProStatus {
    public static final String PRO_PRODUCT_ID = "pro_version";
    private static final ProStatus INSTANCE = new ProStatus();
    public final ArrayList<ProStatusListener> listeners = new ArrayList<>();
    private int state;

    public static ProStatus getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void refresh() {
        update(PurchaseState.eChangeAfterQuery);
    }

    public void purchase(Activity activity) {
        BillingService.launchPurchase(activity, PRO_PRODUCT_ID,
                () -> update(PurchaseState.eChangeAfterPurchase));
    }

    private void update(PurchaseState change) {
        int newState = BillingService.isOwned(PRO_PRODUCT_ID) ? 2 : 1;
        if (newState != state) {
            state = newState;
            for (ProStatusListener listener : new ArrayList<>(listeners)) {
                listener.onPurchaseStateChanged(change);
            }
        }
    }
}
