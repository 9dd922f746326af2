package app.android.activity.domain.model.description

import java.io.Serializable

/** One instruction line of an exercise definition. */
data class ActivityDescription(val description: String) : Serializable
