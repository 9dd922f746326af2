/*
 * Carries what an activity selection screen is opened with: either one activity's editable data or
 * a flow config with definition ids, plus optional tracking event data. The whole object is
 * Serializable, so it can be passed between screens.
 */
package activity.selection

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import app.feature.tracking.event.ActionEvent
import app.feature.tracking.event.EventParams
import java.io.Serializable

class ActivitySelection(val editableData: ActivityEditableData? = null, val flowConfigData: FlowConfigData? = null, val eventData: EventData? = null) : Serializable {
    /**
     * Recomputed on each read. `editableData` takes priority: no sets gives SINGLE_ACTIVITY, and
     * any sets give SINGLE_ACTIVITY_MASS_ASSIGN. Without it, `flowConfigData` gives MULTI_SELECT,
     * and if neither is present it throws.
     */
    val mode: SelectionMode
        get() {
            if (editableData != null) {
                return if (editableData.activity.sets.isEmpty()) SelectionMode.SINGLE_ACTIVITY else SelectionMode.SINGLE_ACTIVITY_MASS_ASSIGN
            }
            return if (flowConfigData != null) SelectionMode.MULTI_SELECT else throw Exception("Provide either editableData or selectedActivities")
        }

    class EventData(val event: ActionEvent, val eventInfo: EventParams?) : Serializable

    /**
     * Each instance gets its own new empty list when no ids are passed.
     */
    class FlowConfigData(val flowConfig: ActivityFlowConfig, val activityDefinitionRemoteIds: MutableList<Long> = arrayListOf()) : Serializable

    enum class SelectionMode {
        SINGLE_ACTIVITY,
        MULTI_SELECT,
        SINGLE_ACTIVITY_MASS_ASSIGN
    }
}
