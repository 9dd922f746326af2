/*
 * A caller first gets a connected client from getBillingClient and then passes it to one of the
 * query methods. Each query returns a z2.j that delivers the store's details for a fixed list of
 * SKUs. MembershipInventory then picks the pro and basic entries out of such a list by SKU. All
 * store work goes through the injected BillingInteractor.
 */
package core.ui.breadcrumb.upgrade.pro.billing;

import java.util.Arrays;
import java.util.List;

import app.common.tracking.TrackingModel;
import app.data.billing.BillingInteractor;
import app.ui.subscription.SubscriptionItem;
import x0.b.a.a.k;
import x0.b.a.a.l;
import z2.j;

/**
 * Connects the store's billing client and looks up the pro subscriptions: the pro and basic
 * memberships of the onboarding page and the monthly, quarterly and yearly plans of the pricing
 * page.
 */
public final class ProIabInteractor {
    public TrackingModel tracking;
    /** Its billingClientBuilder comes from the activity's or fragment's BillingClientFactory. */
    public BillingInteractor billingInteractor;

    /** The subscription products the app sells. */
    public enum Product implements SubscriptionItem {
        PRO_MEMBERSHIP("pro_membership"),
        BASIC_MEMBERSHIP("basic_membership"),
        PRO_MONTH("pro_membership_1_month"),
        PRO_QUARTER("pro_membership_3_months"),
        PRO_YEAR("pro_membership_12_months");

        /**
         * The store's product id; find compares it with exact string equality, so changing it
         * stops existing products from being found.
         */
        private final String sku;

        Product(String sku) {
            this.sku = sku;
        }

        @Override
        public String getSku() {
            return sku;
        }
    }

    /** A ready client, or an error when the billing service can't be set up. */
    public j<x0.b.a.a.b> getBillingClient(k listener) {
        return billingInteractor.connect(listener);
    }

    /**
     * Asks for both memberships, pro first; the order given is the order passed on to
     * querySkuDetails.
     */
    public j<List<l>> queryProMembership(x0.b.a.a.b billingClient) {
        return billingInteractor.querySkuDetails(billingClient,
                Arrays.asList(Product.PRO_MEMBERSHIP, Product.BASIC_MEMBERSHIP));
    }

    /**
     * The same two products as queryProMembership, with basic first.
     */
    public j<List<l>> queryBasicMembership(x0.b.a.a.b billingClient) {
        return billingInteractor.querySkuDetails(billingClient,
                Arrays.asList(Product.BASIC_MEMBERSHIP, Product.PRO_MEMBERSHIP));
    }

    /** The monthly, quarterly and yearly pro plans. */
    public j<List<l>> queryPricingPlans(x0.b.a.a.b billingClient) {
        return billingInteractor.querySkuDetails(billingClient,
                Arrays.asList(Product.PRO_MONTH, Product.PRO_QUARTER, Product.PRO_YEAR));
    }

    /** The membership products found in the store; either may be missing. */
    public static final class MembershipInventory {
        private final l proProduct;
        private final l basicProduct;

        /**
         * Both lookups scan the same list; a product the store did not return leaves its field
         * null.
         */
        public MembershipInventory(List<l> products) {
            this.proProduct = find(products, Product.PRO_MEMBERSHIP);
            this.basicProduct = find(products, Product.BASIC_MEMBERSHIP);
        }

        public l getProProduct() {
            return proProduct;
        }

        public l getBasicProduct() {
            return basicProduct;
        }

        /** The product with the item's SKU, or null. */
        public static l find(List<l> products, SubscriptionItem item) {
            if (products != null) {
                for (l product : products) {
                    if (item.getSku().equals(product.c())) {
                        return product;
                    }
                }
            }
            return null;
        }
    }
}
