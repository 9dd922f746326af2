package app.syvevio.base

import app.feature.tracking.model.RxLoader

class SyveVioBase : RxLoader() {

    companion object {
        private var defaultInstance: SyveVioBase? = null

        @JvmStatic
        fun create(): SyveVioBase {
            defaultInstance?.let {
                return it
            }
            // defaultInstance is never assigned here, so each call returns a new SyveVioBase.
            return SyveVioBase()
        }

        private val metricsSubject: z2.z.a<SyveVioAction> = z2.z.a.r()

    }

}
