/*
 * An RxLoader subclass whose create() returns the stored default instance when one is set and a
 * new BodyMetricBase otherwise.
 */
package app.bodymetric.base

import app.feature.tracking.model.RxLoader

class BodyMetricBase : RxLoader() {

    companion object {
        private var defaultInstance: BodyMetricBase? = null

        @JvmStatic
        fun create(): BodyMetricBase {
            defaultInstance?.let {
                return it
            }
            // defaultInstance is never assigned here, so each call returns a new BodyMetricBase.
            return BodyMetricBase()
        }

        private val metricsSubject: z2.z.a<BodyMetricAction> = z2.z.a.r()

    }

}
