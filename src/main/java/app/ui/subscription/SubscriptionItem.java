package app.ui.subscription;

/**
 * A subscription product of the store, known by its SKU.
 */
public interface SubscriptionItem {
    String getSku();
}
