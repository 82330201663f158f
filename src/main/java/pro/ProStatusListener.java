/*
 * Told by ProStatus, with the cause, each time the pro state changes.
 */
package pro;

import model.PurchaseState;

public interface ProStatusListener {
    void onPurchaseStateChanged(PurchaseState state);
}
