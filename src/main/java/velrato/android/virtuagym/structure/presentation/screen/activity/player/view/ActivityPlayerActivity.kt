/*
 * Plays a day's activities live. onCreate wires the controls presenter with its collaborators,
 * loads each local id from the intent off the main thread, builds a playlist that starts at the
 * requested activity, and shows one pager page per activity. The presenter then drives the screen
 * back through the PlayerView methods, which write into a few text views and the play button. The
 * button's activated flag is set by onPlayStarted and cleared by resetControls, and it decides
 * whether a press stops or starts playback. onDestroy tears down the ticker, subscription,
 * controller, audio and coroutine scope.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.player.view

import activity.audio.AudioPlayer
import activity.player.config.PlayerConfig
import activity.player.media.MediaManager
import activity.playlist.PlayerBus
import activity.playlist.PlaylistBuilder
import activity.playlist.PlaylistItem
import activity.playlist.TransitionItem
import activity.player.page.PlayerSheetSetupRunnable
import activity.player.page.ActivityPlayerPageFragment
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.activity.info.ActivityInfo
import app.activity.instruction.Instruction
import app.activity.player.controller.ActivityPlayerController
import app.activity.player.controls.ActivityPlayerControlsPresenter
import app.activity.player.controls.PlaylistSubscriber
import app.di.ComponentProvider
import app.feature.tracking.event.AnalyticsTracker
import app.format.Duration
import app.format.DurationFormatter
import app.measure.RepresentmentMode
import app.resources.ContextResourceProvider
import app.timer.TimeStep
import app.timer.TimerTicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Subscription
import velrato.android.ui.activity.presentation.widget.bottomsheet.ThreePhaseBottomSheetBehavior
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * Host of the live player: loads a day's activities by local id, builds their playlist and plays
 * it through the controls presenter.
 */
class ActivityPlayerActivity : AppCompatActivity(), ActivityPlayerControlsPresenter.PlayerView {

    /** Holds the controls presenter and the scope the player's loading runs in. */
    class Presenter {
        internal val playerPresenter = ActivityPlayerControlsPresenter()
        private val scope = MainScope()
        /**
         * Must be assigned before updateSelection or reload is called, since both reach into it;
         * onCreate sets it first.
         */
        lateinit var view: ActivityPlayerActivity
        lateinit var selectedActivityEditableData: ActivityEditableData
        lateinit var selectedActivityDefinition: ActivityDefinition

        fun coroutineScope(): CoroutineScope = scope

        /** Turns the pager to the selected activity's page. */
        fun updateSelection() {
            // Matches by local id. When no activity has that id, indexOfFirst gives -1 and the
            // pager stays where it is.
            val index = playerPresenter.activityInfos.indexOfFirst { it.activity?.localId == selectedActivityEditableData.activity.localId }
            if (index >= 0) view.pager.currentItem = index
        }

        fun setPlaying(playing: Boolean) {
            if (!playing) playerPresenter.stopPlayback()
        }

        fun reload() {
            view.showActivityInfos(playerPresenter.activityInfos)
        }
    }

    /** One page per activity of the day. */
    private class PageAdapter(activity: ActivityPlayerActivity, private val infos: List<ActivityInfo>) : FragmentStateAdapter(activity) {
        override fun getItemCount() = infos.size

        /**
         * Each page receives only ids and a fresh flow config as arguments, and builds its own
         * content from them.
         */
        override fun createFragment(position: Int) = ActivityPlayerPageFragment().apply {
            arguments = Bundle().apply {
                putLong("extra_activity_local_id", infos[position].activity!!.localId!!)
                putLong("extra_activity_definition_remote_id", infos[position].activityDefinition.remoteId)
                putSerializable("extra_activity_flow_config", ActivityFlowConfig())
            }
        }
    }

    val presenter = Presenter()
    /**
     * The playlist subscription, made once loading finishes. It is null until then, which is why
     * onDestroy unsubscribes with a safe call.
     */
    private var subscription: Subscription? = null

    /** The controls sheet's behaviour, set up by [PlayerSheetSetupRunnable] once laid out. */
    lateinit var sheetBehavior: ThreePhaseBottomSheetBehavior<*>
    val statusBarHeight: Int get() = app.ui.viewutils.getStatusBarHeight(resources)
    val displayMetrics: DisplayMetrics get() = resources.displayMetrics
    private val pager: ViewPager2 get() = findViewById(R.id.activity_details_pager)

    /** The page on show, once the pager has made it. */
    fun getPageFragment(): ActivityPlayerPageFragment? =
        supportFragmentManager.findFragmentByTag("f" + pager.currentItem) as? ActivityPlayerPageFragment

    fun showActivityTitle(title: String) {
        findViewById<TextView>(R.id.player_title).text = title
    }

    // The host shows no instructions panel; the page shows the exercise itself.
    fun showInstructions() {}

    fun hideInstructions() {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The editor is started by the page with request 29; its result goes back to that page.
        if (requestCode == 29) getPageFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    /** Counts the time played, a beep each minute. */
    private val timerTicker by lazy {
        // Lazy, so it is built on its first start or stop, after presenter already exists.
        TimerTicker(TimeStep.SECONDS, ActivityPlayerControlsPresenter.TimerListener(presenter.playerPresenter, 60000L))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_player)
        (findViewById<LinearLayout>(R.id.player_sheet).layoutParams as CoordinatorLayout.LayoutParams).behavior = ThreePhaseBottomSheetBehavior<LinearLayout>()
        // Posting defers the sheet setup until after the first layout pass, when the behaviour
        // installed on the sheet just above is already in place.
        findViewById<View>(R.id.player_root).post(PlayerSheetSetupRunnable(this))
        val component = ComponentProvider.getComponent(this)
        // Assigned before any coroutine starts, because Presenter.updateSelection and reload
        // dereference it.
        presenter.view = this
        // Every collaborator is filled in before loading starts, so all of them are in place when
        // the playlist subscription begins.
        presenter.playerPresenter.apply {
            activityInfoLoader = component.activityInfoLoader()
            activityPlayerController = ActivityPlayerController(AudioPlayer(this@ActivityPlayerActivity, component.resourceProvider()), PlayerBus())
            analyticsInteractor = AnalyticsTracker(this@ActivityPlayerActivity)
            playerConfig = PlayerConfig()
            mediaManager = MediaManager()
            playerSetup = PlayerBus()
            activityInfoInteractor = component.activityCalorieUseCase()
            durationFormatter = DurationFormatter().apply { resources = ContextResourceProvider(this@ActivityPlayerActivity) }
            userDetails = component.exerciseUser()
            energyCalculator = component.calorieCalculator()
            view = this@ActivityPlayerActivity
        }
        // A missing id array becomes an empty one, which the check after loading turns into
        // finish.
        val localIds = intent.getLongArrayExtra(EXTRA_ACTIVITY_LOCAL_IDS) ?: LongArray(0)
        val seekTo = intent.getIntExtra(EXTRA_SEEK_TO, 0)
        val loader = component.activityInfoLoader()
        presenter.coroutineScope().launch {
            // Each id is loaded with a blocking call on the IO dispatcher. Null results stay in
            // place, so seekTo still indexes the original id order.
            val loaded = withContext(Dispatchers.IO) {
                localIds.map { loader.loadActivityInfo(it).toBlocking().value() }
            }
            val infos = loaded.filterNotNull()
            // seekTo is mapped onto the filtered list. For loaded [A, null, B, C] and seekTo 2,
            // loaded[2] is B and one non-null item precedes it, so start is 1 and infos[1] is B.
            // If seekTo points at a null or past the end, start is -1.
            val start = if (loaded.getOrNull(seekTo) == null) -1 else loaded.take(seekTo).count { it != null }
            // An unknown activity id or an empty day leaves nothing to play.
            if (infos.isEmpty() || start !in infos.indices) {
                finish()
                return@launch
            }
            val playerPresenter = presenter.playerPresenter
            playerPresenter.activityInfos = infos
            // The playlist begins at start, the index within infos, not at the raw seekTo.
            playerPresenter.playlist = PlaylistBuilder().createPlaylist(infos, start, true, PlaylistBuilder.PlaylistItemFactories())
            // From here on the presenter's playlist events reach this screen through the
            // PlayerView methods.
            subscription = PlaylistSubscriber(playerPresenter, presenter.coroutineScope()).subscribe()
            showActivityInfos(infos)
            pager.adapter = PageAdapter(this@ActivityPlayerActivity, infos)
            // false skips the smooth scroll, so the pager opens directly on the starting page.
            pager.setCurrentItem(start, false)
            // While playing (activated) the control stops playback; the next press goes on from the current item.
            findViewById<Button>(R.id.player_play).setOnClickListener {
                if (it.isActivated) presenter.setPlaying(false)
                else playerPresenter.play(playerPresenter.playlist.current().info.activity!!.localId!!)
            }
        }
    }

    override fun onDestroy() {
        timerTicker.stop()
        subscription?.unsubscribe()
        presenter.playerPresenter.activityPlayerController.clear()
        presenter.playerPresenter.activityPlayerController.audioPlayer.release()
        // The scope is cancelled before super.onDestroy, so a load still running in onCreate's
        // launch stops at its switch back from the IO dispatcher and never touches the destroyed
        // views.
        presenter.coroutineScope().cancel()
        super.onDestroy()
    }

    override fun onPlayStarted() {
        timerTicker.start()
        // Activated marks playback as running; the play button's click reads this flag to choose
        // between stopping and playing.
        findViewById<Button>(R.id.player_play).isActivated = true
    }

    override fun clearPendingReset() {}

    override fun showActivityInfos(activityInfos: List<ActivityInfo>) {
        // One line per activity, with a check mark on those that are done: a done Squat followed
        // by Run gives "✓ Squat" and "Run".
        findViewById<TextView>(R.id.player_activities).text = activityInfos.joinToString("\n") {
            (if (it.activity?.done == true) "\u2713 " else "") + it.activityDefinition.name
        }
    }

    override fun showDuration(timeline: Duration, representmentMode: RepresentmentMode, metricsBased: Boolean) {
        findViewById<TextView>(R.id.player_progress).text = presenter.playerPresenter.durationFormatter.formatDuration(timeline, DurationFormatter.FormatStyle.TECHNICAL_SHORT, java.util.concurrent.TimeUnit.SECONDS)
    }

    override fun showProgressText(progressText: String, progress: Float) {
        // player_progress is shared by showDuration, showProgressText, showRepPosition and
        // showCount, so whichever the presenter calls last stays on screen.
        findViewById<TextView>(R.id.player_progress).text = progressText
    }

    override fun showItem(playlistItem: PlaylistItem?) {
        findViewById<TextView>(R.id.player_title).text = playlistItem?.info?.activityDefinition?.name
    }

    override fun showRestMessage() {}

    override fun showRepPosition(currentRep: Int, reps: Int, instruction: Instruction, repCount: Boolean) {
        findViewById<TextView>(R.id.player_progress).text = getString(R.string.player_set_position, currentRep, reps)
    }

    override fun showSetItem(setItem: TransitionItem) {
        // A rest item shows the fixed rest title until the next showItem replaces it.
        findViewById<TextView>(R.id.player_title).setText(R.string.player_rest)
    }

    override fun showCount(count: Int) {
        findViewById<TextView>(R.id.player_progress).text = count.toString()
    }

    override fun showNext(next: PlaylistItem) {}

    override fun showTransition(current: PlaylistItem, next: PlaylistItem, totalDuration: Int) {}

    override fun resetControls() {
        // Stopping the ticker and clearing the activated flag return the play button to its start
        // action.
        timerTicker.stop()
        findViewById<Button>(R.id.player_play).isActivated = false
    }

    override fun showPlaylist(activityInfos: List<ActivityInfo>, item: PlaylistItem?) {
        showActivityInfos(activityInfos)
    }

    override fun showComplete(changed: Boolean) {
        timerTicker.stop()
        findViewById<TextView>(R.id.player_title).setText(R.string.player_complete)
        // Passes the elapsed text last written by setElapsedTime and the number of activities in
        // the loaded list.
        startActivity(velrato.android.virtuagym.structure.presentation.screen.training.summary.view.AlvaDorActivity.createIntent(this, findViewById<TextView>(R.id.player_elapsed).text.toString(), presenter.playerPresenter.activityInfos.size))
    }

    override fun setProgress(progress: Float, type: Int) {}

    override fun hideLoading() {}

    override fun setElapsedTime(elapsedTime: String) {
        findViewById<TextView>(R.id.player_elapsed).text = elapsedTime
    }

    override fun showEnergy(energy: Int) {
        findViewById<TextView>(R.id.player_energy).text = getString(R.string.player_energy, energy)
    }

    companion object {
        /**
         * These keys must match the literal extras that Navigator.openActivityPlayer writes.
         */
        const val EXTRA_ACTIVITY_LOCAL_IDS = "extra_activity_local_ids"
        const val EXTRA_SEEK_TO = "extra_seek_to"
    }
}
