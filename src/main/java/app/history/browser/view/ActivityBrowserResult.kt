/*
 * Carries a browser's outcome as one object, with the mode alongside optional data holders that
 * default to null. Every nested holder implements Serializable as well, since any field whose
 * value is not serializable would make serializing the whole result fail.
 */
package app.history.browser.view

import app.feature.tracking.event.ActionEvent
import app.feature.tracking.event.EventParams
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import java.io.Serializable

/**
 * What an activity browser hands back: one edited activity, or the definitions picked for a day,
 * with the analytics event to send.
 */
class ActivityBrowserResult(val mode: Mode,
                            val editableData: ActivityEditableData? = null,
                            val flowConfigData: FlowConfigData? = null,
                            val eventData: EventData? = null) : Serializable {

    enum class Mode { CREATE_SINGLE_ACTIVITY, CREATE_MULTI_ACTIVITY, UPDATE_ACTIVITY }

    /**
     * Pairs a flow configuration with the ids of the activity definitions it goes with.
     */
    class FlowConfigData(val flowConfig: ActivityFlowConfig, val activityDefinitionIds: List<Long>) : Serializable

    /**
     * Keeps the analytics event and its parameters together so they are sent as one.
     */
    class EventData(val event: ActionEvent, val eventInfo: EventParams) : Serializable
}
