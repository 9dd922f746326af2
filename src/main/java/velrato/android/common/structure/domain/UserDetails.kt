package velrato.android.common.structure.domain

import android.content.Context
import app.R

/**
 * What the screens need to know about the signed-in user and the app they use.
 */
class UserDetails(private val context: Context) {

    /**
     * Coaching features come with the app, not with the account: a resource switches them on.
     */
    fun hasCoachingFeatures(): Boolean = context.resources.getBoolean(R.bool.has_coaching_features)
}
