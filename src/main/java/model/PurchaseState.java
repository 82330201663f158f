package model;

/** What changed the pro state: a query of the owned products or a purchase. */
public enum PurchaseState {
    eChangeAfterQuery,
    eChangeAfterPurchase
}
