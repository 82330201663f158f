package billing;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the store's billing library. No store can be reached, so a purchase flow ends
 * without buying anything: the products owned are only those put in {@link #owned} by code.
 */
public final class BillingService {
    public interface PurchaseListener {
        void onPurchaseFinished();
    }

    public static final Set<String> owned = new HashSet<>();

    private BillingService() {
    }

    public static boolean isOwned(String productId) {
        return owned.contains(productId);
    }

    public static void launchPurchase(Activity activity, String productId, PurchaseListener listener) {
        Toast.makeText(activity, "Purchases are not available", Toast.LENGTH_LONG).show();
        listener.onPurchaseFinished();
    }
}
