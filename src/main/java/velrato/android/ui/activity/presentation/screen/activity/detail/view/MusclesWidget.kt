/*
 * A plain view that keeps the activity definition it was given and exposes its muscle groups only
 * as a content description.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.activitydefinition.ActivityDefinition

/** Place of the muscle figure; no figure renderer is in the build, so it names the muscles it would show. */
class MusclesWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var definition: ActivityDefinition? = null
        private set

    fun setDefinition(activityDefinition: ActivityDefinition) {
        definition = activityDefinition
        // listOfNotNull skips a missing group, so with both groups absent the description is
        // empty; otherwise the groups are joined with a comma and a space.
        contentDescription = listOfNotNull(activityDefinition.primaryMuscleGroups, activityDefinition.secondaryMuscleGroups).joinToString(", ")
    }
}
