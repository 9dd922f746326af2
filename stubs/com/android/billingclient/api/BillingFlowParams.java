// Stand-in for com.android.billingclient.api.BillingFlowParams (Play Billing Library 1.1, not served by any registry: plain stand-in). The obfuscated x0.b.a.a.g extends it, so one object serves both names.
package com.android.billingclient.api;

/**
 * Empty; the library's is built via newBuilder() with SKU and type.
 */
public abstract class BillingFlowParams {
}
