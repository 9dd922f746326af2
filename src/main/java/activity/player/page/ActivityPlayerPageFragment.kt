/*
 * Shows one activity's detail page inside the player screen and acts as the view that
 * ActivityPlayerPresenter drives through its show/hide callbacks. onCreate injects dependencies,
 * then onViewCreated wires listeners, sets itself as the presenter's view and starts loading,
 * after which the presenter fills in each section. Taps on data fields go to presenter.startEdit,
 * which comes back through openEditor to launch the editor from the host activity with request
 * code 29. onActivityResult and onEditorResult take edited data back into this presenter or the
 * host's presenter. Several methods cast the host to ActivityPlayerActivity, so the fragment only
 * works inside that screen.
 */
package activity.player.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.activity.player.controls.ActivityPlayerPresenter
import activity.planning.sync.Activity
import app.activity.instruction.DurationUnit
import app.activity.instruction.Instruction
import app.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import app.activity.info.ActivityInfo
import app.common.dialog.text.DialogFactory
import app.measure.Weight
import common.navigation.TransitionType
import common.presentation.extensions.fadeIn
import common.presentation.extensions.fadeOut
import common.presentation.extensions.hide
import common.presentation.extensions.setOnClick
import common.presentation.extensions.setOnDelayedClickListener
import common.presentation.extensions.show
import app.activity.category.ActivityCategory
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity
import kotlinx.android.synthetic.main.fragment_activity_player_page.*
import app.navigation.ActivityNavigator
import activity.detail.model.ActivityCreationResult
import ui.activity.editor.InputFieldType
import ui.activity.equipment.EquipmentAdapter
import activity.detail.equipment.EquipmentItem
import ui.activity.extensions.injector
import ui.activity.extensions.setActivityInfo
import ui.video.view.VideoPlayerView
import javax.inject.Inject
import kotlin.math.max

class ActivityPlayerPageFragment : Fragment(), ActivityPlayerPresenter.ActivityPlayerView {

    @Inject
    lateinit var presenter: ActivityPlayerPresenter

    /**
     * Read once, on first access, from the fragment arguments, and -1 when the key is absent; the
     * !! throws if the fragment was created without an arguments bundle.
     */
    override val definitionLocalId by lazy {
        arguments!!.getLong("extra_activity_local_id", -1)
    }
    override val definitionRemoteId by lazy {
        arguments!!.getLong("extra_activity_definition_remote_id", -1)
    }
    /**
     * The cast fails if the argument is missing or holds another type.
     */
    override val flowConfig by lazy {
        arguments!!.getSerializable("extra_activity_flow_config") as ActivityFlowConfig
    }

    @Inject
    lateinit var equipmentAdapter: EquipmentAdapter

    @Inject
    lateinit var dialogFactory: DialogFactory

    // While set, touches on the scroll view are consumed
    var isScrollLocked = false

    @Inject
    lateinit var navigator: ActivityNavigator

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_activity_player_page, container, false)
    }

    override fun onPause() {
        super.onPause()
        // The video presenter is marked invisible before playback is paused, and onResume sets it
        // visible again.
        video.presenter.isVisible = false
        video.pause()
    }

    override fun onResume() {
        super.onResume()
        video.presenter.isVisible = true
        // Visible but not active, and the listener is replaced on every resume so that a ready
        // video leads to the upgrade navigation.
        video.presenter.isActive = false
        video.videoListener = object : VideoPlayerView.OnVideoListener {
            override fun onVideoReady() {
                presenter.proNavigator.showUpgrade()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending presenter loads are cancelled when the view hierarchy is torn down, while the
        // presenter itself outlives the view.
        presenter.cancelLoads()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scroll_view.setOnTouchListener { _, _ ->
            isScrollLocked
        }
        video.touchEnabled = true
        // Equipment is laid out in a two-column grid.
        equipment_list.layoutManager = GridLayoutManager(
            activity, 2
        )
        equipment_list.adapter = equipmentAdapter
        add_note_container.setOnClickListener(AddNoteClickHandler(this))
        pro_only_overlay.setOnClick(NoOpClickListener)
        pro_only_overlay_button.setOnClick(
            PlayerControlClickHandler(this)
        )
        // The view is assigned before load() is called and after every listener and the adapter
        // are in place, so whatever load triggers finds the page fully wired.
        presenter.view = this
        setupVideoOverlay()
        presenter.load()
    }

    override fun setupVideoOverlay() {
        video_click_overlay_override.setOnClick {
            presenter.onVideoOverlayClicked()
        }
    }

    override fun showLevel(difficulty: ActivityCategory) {
        level_icon.setImageResource(difficulty.alternativeIconResId)
        level_value.text = resources.getText(difficulty.titleResId)
    }

    override fun showEquipment(equipmentItems: List<EquipmentItem>) {
        // The divider follows the list's emptiness, but the list is still submitted when empty so
        // the adapter is cleared too.
        if (equipmentItems.isEmpty()) {
            equipment_divider.hide()
        } else {
            equipment_divider.show()
        }
        equipmentAdapter.submitList(equipmentItems)
    }

    override fun showPersonalNoteEdit() {
        personal_note_edit.show()
        personal_note_container.setOnClickListener {
            presenter.startEdit(InputFieldType.PERSONAL_NOTE)
        }
    }

    override fun hideFieldPersonalNote() {
        personal_note_edit.hide()
    }

    override fun showPersonalNoteText(text: String?) {
        personal_note_text.text = text
    }

    override fun showMuscleGroups(activityDefinition: ActivityDefinition) {
        muscles_widget.setDefinition(activityDefinition)
        primary_muscle_groups.text = activityDefinition.primaryMuscleGroups
        // With no secondary groups, the secondary title and text are hidden and the primary title
        // is switched to the general muscle-groups string.
        if (activityDefinition.secondaryMuscleGroups.isNullOrEmpty()) {
            secondary_muscle_title.hide()
            secondary_muscle_groups.hide()
            primary_muscle_title.text = resources.getString(R.string.muscle_groups_title)
        } else {
            secondary_muscle_groups.text = activityDefinition.secondaryMuscleGroups
        }
    }

    override fun showHistory(
        activityEditableData: ActivityEditableData,
        historyActivities: List<Activity>
    ) {
        history_divider.show()
        history_widget.show()
        history_widget.setHistory(activityEditableData, historyActivities)
    }

    override fun hideHistory() {
        history_divider.hide()
        history_widget.hide()
    }

    override fun showExternalSource(shortIcon: Int, name: Int) {
        external_source_image.setImageResource(shortIcon)
        external_source_image.show()
        external_source_name.setText(name)
        external_source_name.show()
    }

    override fun showCardioDataCollection(data: ActivityEditableData) {
        cardio_data_collection.show()
        // updateData is deferred with post so it runs after the visibility change, on a later turn
        // of the main thread's message queue.
        cardio_data_collection.post {
            // Each field tap maps to one InputFieldType, and the presenter routes it back to
            // openEditor.
            cardio_data_collection.updateData(data, object : CardioDataCollectionView.Listener {
                override fun onDurationClick() {
                    presenter.startEdit(InputFieldType.DURATION)
                }

                override fun onRestClick() {
                    presenter.startEdit(InputFieldType.REST)
                }

                override fun onDistanceClick() {
                    presenter.startEdit(InputFieldType.DISTANCE)
                }

                override fun onSpeedClick() {
                    presenter.startEdit(InputFieldType.SPEED)
                }
            })
        }
    }

    override fun showStrengthData(data: ActivityEditableData) {
        strength_data_collection.show()
        strength_data_collection.post {
            // Set and rest taps also pass the set's position so the editor opens on that set.
            strength_data_collection.updateData(data, object : StrengthSetCollectionView.Listener {
                override fun onSetClicked(setPosition: Int) {
                    presenter.startEdit(InputFieldType.SET, setPosition)
                }

                override fun onRestClicked(setPosition: Int) {
                    presenter.startEdit(InputFieldType.REST, setPosition)
                }

                override fun onAddSetClicked() {
                    // The new set copies the last existing set, or, when there are none, is built
                    // from fixed values with zero weight in the user's weight unit.
                    val newSet = presenter.activityEditableData.sets.lastOrNull()?.copy()
                        ?: Instruction(12, Weight(0.0f, presenter.userDetails.weightUnit), DurationUnit.REPS, 30)
                    val newList = ArrayList<Instruction>().apply {
                        addAll(presenter.activityEditableData.sets)
                        add(newSet)
                    }
                    // The index of the appended set, for example 3 sets before the tap give a list
                    // of 4 and lastIndex 3, and an empty list gives lastIndex 0.
                    val lastIndex = max(0, newList.size - 1)
                    // Only this copy holds the extra set; presenter.activityEditableData is left
                    // unchanged, so the set exists in the editor's data until an edited result
                    // comes back.
                    val updatedData = presenter.activityEditableData.copy(
                        sets = newList
                    )
                    presenter.startEdit(InputFieldType.SET, lastIndex, updatedData)
                }
            })
        }
    }

    override fun showHeartRate() {
        heart_rate_image.show()
        heart_rate_image.setOnDelayedClickListener({
            // The !! throws if the activity has no local id yet.
            presenter.view.openHeartRateMeasurement(presenter.activityEditableData.activity.localId!!)
        }, 1500)
    }

    override fun openHeartRateMeasurement(localId: Long) {
        val intent = Intent(navigator.activity, HeartRateMeasurementActivity::class.java)
        // Uses the same extra key this fragment reads its own definitionLocalId from.
        intent.putExtra("extra_activity_local_id", localId)
        navigator.startActivityWithTransition(intent, TransitionType.PUSH_IN_FROM_RIGHT)
    }

    override fun showWorkoutNote(workoutNote: String?) {
        workout_note_text.text = workoutNote
    }

    override fun playActivity(activityEditableData: ActivityEditableData) {
        // The cast throws if the fragment is hosted by any other activity.
        val activityPlayerActivity = activity as ActivityPlayerActivity
        val playerPresenter = activityPlayerActivity.presenter.playerPresenter
        playerPresenter.play(activityEditableData.activity.localId!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 29 matches the one openEditor starts the editor with.
            29 -> {
                if (data != null && resultCode == android.app.Activity.RESULT_OK) {
                    val activityEditableData = data.getSerializableExtra(
                        "extra_editable_data"
                    ) as ActivityEditableData
                    // The edited data replaces the presenter's copy first, and only then are
                    // reloadData, refresh and update called, so each works from the new data.
                    presenter.activityEditableData = activityEditableData
                    presenter.reloadData()
                    presenter.refresh()
                    presenter.update()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun hidePersonalNoteContainer() {
        personal_note_container.hide()
    }

    override fun hideWorkoutNoteContainer() {
        workout_note_container.hide()
    }

    override fun showPersonalNoteContainer() {
        personal_note_container.show()
    }

    override fun showWorkoutNoteContainer() {
        workout_note_container.show()
    }

    override fun resetVideo() {
        video.reset()
        video.presenter.onVisibilityChanged(true)
    }

    override fun restartVideo() {
        video.presenter.restartVideo()
    }

    override fun showActivityVideo(activityInfo: ActivityInfo?) {
        video.setActivityInfo(activityInfo, true)
    }

    override fun prepareVideo(activityInfo: ActivityInfo?) {
        video.presenter.onPrepareActivityInfo(activityInfo)
    }

    override fun openEditor(
        selectedInputFieldType: InputFieldType,
        setPosition: Int,
        data: ActivityEditableData
    ) {
        val fragmentActivity = activity as ActivityPlayerActivity
        val intent = ActivityEditorActivity.createIntent(
            fragmentActivity,
            selectedInputFieldType,
            setPosition,
            data
        )
        // Started from the host activity rather than the fragment, so the result is delivered to
        // the host's onActivityResult.
        fragmentActivity.startActivityForResult(
            intent,
            29
        )
    }

    override fun onEditorResult(result: ActivityCreationResult) {
        val activityPlayerActivity = activity as ActivityPlayerActivity
        val editedActivityId = result.activity.activity.localId
        // The edit is applied only when it belongs to the page the host currently shows, for
        // example an edited local id of 42 matches only if that page's definitionLocalId is 42; a
        // missing page gives null.
        val currentPageActivityId = activityPlayerActivity.getPageFragment()?.definitionLocalId
        if (editedActivityId == currentPageActivityId) {
            // Steps run on the host presenter in order: store the new data and definition, update
            // the selection, refresh title and instructions, stop playback, load the activity into
            // the player, then reload.
            activityPlayerActivity.presenter.apply {
                selectedActivityEditableData = result.activity
                selectedActivityDefinition = result.activityDefinition
                updateSelection()
                view.showActivityTitle(selectedActivityDefinition.title)
                if (selectedActivityDefinition.hasInstructions) {
                    view.showInstructions()
                } else {
                    view.hideInstructions()
                }
                setPlaying(false)
                playerPresenter.loadActivity(
                    selectedActivityEditableData.activity.localId!!
                )
                reload()
            }
        }
    }

    override fun showWorkoutNoteEdit() {
        workout_note_edit.show()
        workout_note_container.setOnClickListener {
            presenter.startEdit(InputFieldType.WORKOUT_NOTE)
        }
    }

    override fun hideWorkoutNoteEdit() {
        workout_note_edit.hide()
    }

    override fun showAddNote() {
        add_note_container.show()
    }

    override fun hideAddNote() {
        add_note_container.hide()
    }

    override fun showProOnlyOverlay() {
        pro_only_overlay.fadeIn(200)
    }

    override fun hideProOnlyOverlay() {
        pro_only_overlay.fadeOut(200)
    }

    override fun showProOnlyLabel() {
        pro_only_label.show()
    }

    override fun hideProOnlyLabel() {
        pro_only_label.hide()
    }

    fun scrollToTopAndRefresh() {
        scroll_view.smoothScrollTo(0, 0)
        // The rest runs in a posted task, after the smooth scroll has been started.
        scroll_view.post {
            // Locks the scroll view from this point; nothing in this class sets the flag back to
            // false.
            isScrollLocked = true
            val activityInfo = ActivityInfo(null, presenter.activityDefinition)
            // The pro-only label is hidden in both branches; when video is available the overlay
            // is faded in and the video is given an ActivityInfo built from the current
            // definition, otherwise the overlay is faded out.
            if (presenter.isVideoAvailable) {
                presenter.view.hideProOnlyLabel()
                presenter.view.showProOnlyOverlay()
                presenter.view.showActivityVideo(activityInfo)
            } else {
                presenter.view.hideProOnlyLabel()
                presenter.view.hideProOnlyOverlay()
            }
        }
    }

    override fun showDialog(dialogType: Int) {
        // dialogType is passed unchanged to the factory, which decides which dialog it stands for.
        dialogFactory.create(dialogType).show()
    }
}
