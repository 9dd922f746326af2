package app.iab.model

/**
 * A store purchase to send to the server: where it is kept (a preference key) and the purchase
 * JSON with its developer payload.
 */
data class IabPaymentData(val key: String, val paymentJson: String)
