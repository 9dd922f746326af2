/*
 * Serializable holder for an optional config with a label and description.
 */
package app.feature.tracking.event

import app.model.Config
import java.io.Serializable

class Settings : Serializable {
    var config: Config? = null
    var label: String = ""
    var description: String = ""

    companion object {}
}
