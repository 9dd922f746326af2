/*
 * Drives one activity player page through the ActivityPlayerView interface. load() runs in a
 * main-thread coroutine: it asks the detail interactor for the activity's editable data and
 * equipment, using the ids and flow config the view supplies, stores them, prepares the video,
 * then calls reloadData for values and notes and refresh for definition details, the pro state and
 * history. activityEditableData is lateinit and set only in load, so activityDefinition,
 * reloadData, refresh, update and startEdit must not run before that coroutine has assigned it.
 * History loads in a second coroutine of the same scope, and cancelLoads cancels the running
 * children while leaving the scope usable.
 */
package app.activity.player.controls

import activity.detail.equipment.EquipmentItem
import activity.detail.model.ActivityCreationResult
import activity.detail.model.ActivityDetailInteractor
import activity.planning.sync.Activity
import android.app.Activity as AndroidActivity
import android.content.Intent
import app.activity.category.ActivityCategory
import app.activity.history.ActivityHistoryInteractor
import app.activity.info.ActivityInfo
import app.activitydefinition.ActivityDefinition
import app.database.pro.ProDatabaseSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import ui.activity.editor.InputFieldType
import app.di.ActivityComponent
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity

/**
 * One player page: loads its activity with definition, equipment and last results and shows them;
 * edits go to the editor, pro-only exercises stay covered for users without pro.
 */
class ActivityPlayerPresenter(
    private val detailInteractor: ActivityDetailInteractor,
    private val historyInteractor: ActivityHistoryInteractor,
    private val memberships: ProDatabaseSource,
    val userDetails: ActivityComponent.EditorDependencies,
    val proNavigator: ProNavigator
) {

    /**
     * Implemented by the page. Its three properties are read once in load() to choose the
     * activity, and every function is a display or navigation command the presenter sends.
     */
    interface ActivityPlayerView {
        val definitionLocalId: Long
        val definitionRemoteId: Long
        val flowConfig: ActivityFlowConfig
        fun setupVideoOverlay()
        fun showLevel(difficulty: ActivityCategory)
        fun showEquipment(equipmentItems: List<EquipmentItem>)
        fun showPersonalNoteEdit()
        fun hideFieldPersonalNote()
        fun showPersonalNoteText(text: String?)
        fun showMuscleGroups(activityDefinition: ActivityDefinition)
        fun showHistory(activityEditableData: ActivityEditableData, historyActivities: List<Activity>)
        fun hideHistory()
        fun showExternalSource(shortIcon: Int, name: Int)
        fun showCardioDataCollection(data: ActivityEditableData)
        fun showStrengthData(data: ActivityEditableData)
        fun showHeartRate()
        fun openHeartRateMeasurement(localId: Long)
        fun showWorkoutNote(workoutNote: String?)
        fun playActivity(activityEditableData: ActivityEditableData)
        fun hidePersonalNoteContainer()
        fun hideWorkoutNoteContainer()
        fun showPersonalNoteContainer()
        fun showWorkoutNoteContainer()
        fun resetVideo()
        fun restartVideo()
        fun showActivityVideo(activityInfo: ActivityInfo?)
        fun prepareVideo(activityInfo: ActivityInfo?)
        fun openEditor(selectedInputFieldType: InputFieldType, setPosition: Int, data: ActivityEditableData)
        fun onEditorResult(result: ActivityCreationResult)
        fun showWorkoutNoteEdit()
        fun hideWorkoutNoteEdit()
        fun showAddNote()
        fun hideAddNote()
        fun showProOnlyOverlay()
        fun hideProOnlyOverlay()
        fun showProOnlyLabel()
        fun hideProOnlyLabel()
        fun showDialog(dialogType: Int)
    }

    /** Opens the pro upgrade screen. */
    class ProNavigator(private val activity: AndroidActivity) {
        /**
         * Builds an explicit intent for ProFeaturesActivity and starts it from the held activity.
         */
        fun showUpgrade() = activity.startActivity(Intent(activity, ProFeaturesActivity::class.java))
    }

    /**
     * Must be set before load(), which reads the view's ids and flow config inside its coroutine.
     */
    lateinit var view: ActivityPlayerView
    /**
     * Assigned only in load's coroutine. Any read before then throws
     * UninitializedPropertyAccessException, and this includes the two getters below.
     */
    lateinit var activityEditableData: ActivityEditableData
    /**
     * Empty until load runs. A null list from the interactor is stored as empty, so showEquipment
     * never receives null.
     */
    private var equipmentItems: List<EquipmentItem> = emptyList()
    /**
     * MainScope uses the main dispatcher, so every view call made inside launch runs on the UI
     * thread.
     */
    private val scope = MainScope()

    val activityDefinition: ActivityDefinition get() = activityEditableData.activityDefinition
    val isVideoAvailable: Boolean get() = activityDefinition.videoFileName != null

    fun load() {
        scope.launch {
            // Suspends without blocking the UI thread. The view's properties are read when the
            // coroutine runs, not when load() is called.
            val result = detailInteractor.createActivityData(view.definitionLocalId, view.definitionRemoteId, view.flowConfig)
            // If the result has no activity, this throws and ends the coroutine before anything is
            // shown.
            activityEditableData = result.activity!!
            equipmentItems = result.equipmentItems ?: emptyList()
            view.prepareVideo(ActivityInfo(activityEditableData.activity, activityDefinition))
            // Called only after both fields are set, because both methods read
            // activityEditableData.
            reloadData()
            refresh()
        }
    }

    /** Shows the activity's sets or cardio values and notes. */
    fun reloadData() {
        // Definitions with a duration get the cardio view, and all others get the strength sets.
        if (activityDefinition.hasDuration.value) view.showCardioDataCollection(activityEditableData)
        else view.showStrengthData(activityEditableData)
        val activity = activityEditableData.activity
        if (activity.hasPersonalNote()) {
            view.showPersonalNoteContainer()
            view.showPersonalNoteText(activity.personalNote)
        } else view.hidePersonalNoteContainer()
        // A read-only flow hides the personal note field; any other flow shows its edit control.
        if (activityEditableData.flowConfig.readOnly) view.hideFieldPersonalNote() else view.showPersonalNoteEdit()
        if (activity.workoutNote.isNullOrEmpty()) view.hideWorkoutNoteContainer() else {
            view.showWorkoutNoteContainer()
            view.showWorkoutNote(activity.workoutNote)
        }
        // The add-note prompt appears only when there is no personal note and the flow is
        // editable. For example, an existing note or a read-only flow hides it.
        if (activity.hasPersonalNote() || activityEditableData.flowConfig.readOnly) view.hideAddNote() else view.showAddNote()
    }

    /** Shows the definition's level, equipment, muscles, last results and the pro state. */
    fun refresh() {
        view.showLevel(activityDefinition.difficulty)
        view.showEquipment(equipmentItems)
        view.showMuscleGroups(activityDefinition)
        // Heart rate is offered only when the activity has a local id.
        if (activityEditableData.activity.localId != null) view.showHeartRate()
        // Both the label and the overlay are shown only for a pro-only definition and a user
        // without pro. Every other case hides them, so a later refresh after upgrading removes
        // them.
        if (activityDefinition.isProOnly && !memberships.isPro()) {
            view.showProOnlyLabel()
            view.showProOnlyOverlay()
        } else {
            view.hideProOnlyLabel()
            view.hideProOnlyOverlay()
        }
        // Captured before launch, so the history is shown with the data as it stood at this call,
        // even if load assigns new data meanwhile.
        val data = activityEditableData
        scope.launch {
            // A missing local id is passed as -1. This runs in its own coroutine, so the rest of
            // refresh does not wait for history.
            val history = historyInteractor.getActivities(data.activityDefinition.remoteId, data.activity.localId ?: -1)
            view.showHistory(data, history)
        }
    }

    /** Hands the edited activity to the player. */
    fun update() {
        // Pairs the current data with its definition and hands the pair to the view as an editor
        // result.
        view.onEditorResult(ActivityCreationResult(activityEditableData, activityDefinition))
    }

    /**
     * With the defaults, the editor opens at set position 0 with the presenter's current data.
     */
    fun startEdit(type: InputFieldType, setPosition: Int = 0, data: ActivityEditableData = activityEditableData) {
        view.openEditor(type, setPosition, data)
    }

    /**
     * A tap on the overlay always restarts the video rather than toggling playback.
     */
    fun onVideoOverlayClicked() {
        view.restartVideo()
    }

    /** Cancels the loads still running, once the page's view is gone. */
    fun cancelLoads() = scope.coroutineContext.cancelChildren()
}
