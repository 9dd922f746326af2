package app.activity.tag

import java.io.Serializable

/** A tag of an exercise definition. */
data class ActivityTag(val name: String) : Serializable
