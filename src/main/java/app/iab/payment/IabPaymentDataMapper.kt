/*
 * Writes the purchase JSON under its key with apply, which saves to disk in the background. A
 * second purchase with the same key replaces the first.
 */
package app.iab.payment

import app.iab.model.IabPaymentData
import platform.app.common.BaseApplication

/**
 * Keeps a purchase until the payment sync sends it: under its key in the preferences.
 */
class IabPaymentDataMapper {

    fun insert(paymentData: IabPaymentData) {
        BaseApplication.AppContext.preferences.edit().putString(paymentData.key, paymentData.paymentJson).apply()
    }
}
