package activity.detail.model

import app.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData

/** An edited activity with its definition, as the editor hands it back. */
data class ActivityCreationResult(val activity: ActivityEditableData, val activityDefinition: ActivityDefinition)
