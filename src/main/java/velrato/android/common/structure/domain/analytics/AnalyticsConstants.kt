/*
 * Exposes the pro features screen to Java as a static field through @JvmField.
 */
package velrato.android.common.structure.domain.analytics

import app.feature.tracking.event.Screen

/**
 * The screens the pro pages report to analytics.
 */
object AnalyticsConstants {
    @JvmField
    val PRO_FEATURES = Screen.PRO_FEATURES
}
