/*
 * A text view that shows how many past results an exercise has and, when tapped, starts the
 * history screen for that exercise.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import activity.planning.sync.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.TextView
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity

/** An exercise's last results on its page; a tap opens the exercise's history. */
class ActivityHistoryWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    fun setHistory(activityEditableData: ActivityEditableData, historyActivities: List<Activity>) {
        // The size of the list fills the count in the player_history string.
        text = context.getString(app.R.string.player_history, historyActivities.size)
        setOnClickListener {
            // The click listener is replaced on every call and captures the latest data. A null
            // local id is sent as -1L, alongside the remote id of the definition.
            context.startActivity(Intent(context, ActivityHistoryActivity::class.java)
                .putExtra("extra_activity_local_id", activityEditableData.activity.localId ?: -1L)
                .putExtra("extra_activity_definition_remote_id", activityEditableData.activityDefinition.remoteId))
        }
    }
}
