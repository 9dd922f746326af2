/*
 * Shows the body-metric entries of one metric type as a list, with a spinner that picks a time
 * frame, an add button and a contextual edit/delete mode. The activity holds no data of its own:
 * it forwards user actions to the injected presenter, and the presenter calls back the View
 * methods here to fill and toggle the UI. The presenter is attached once in onCreate, reloads in
 * every onResume and drops its subscriptions in every onPause. Which entries are selected is read
 * from the presenter, and it is told to clear them when the action mode ends.
 */
package app.progress.detail.view

import android.app.Dialog
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.structure.presentation.base.BaseActivity
import common.presentation.adapter.ListItem
import app.common.dialog.text.DescriptionDialog
import app.common.dialog.text.DialogListener
import app.di.ActivityComponent
import velrato.android.common.structure.presentation.navigation.ActivityNavigation
import app.common.resources.R
import app.common.utils.getComponent
import app.common.utils.hide
import app.common.utils.setOnClick
import app.common.utils.setupFab
import app.common.utils.setupRecyclerView
import app.common.utils.show
import app.common.utils.tintDrawable
import app.feature.tracking.event.Screen
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric
import app.model.color.GoalColor
import app.pro.dialog.BecomeProHandler
import app.progress.detail.adapter.ProgressDetailAdapter
import app.progress.detail.presenter.ProgressDetailPresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_progress_tracker_detail.*

class ProgressDetailActivity : BaseActivity(), ProgressDetailPresenter.View {

    // Filled by activityComponent.inject(this) in onCreate, so it must not be touched before that
    // call.
    @Inject lateinit var presenter: ProgressDetailPresenter
    @Inject lateinit var accentColor: GoalColor

    // Read from the component after injection instead of being field-injected.
    private lateinit var proNavigator: ActivityNavigation
    private lateinit var becomeProDialogController: BecomeProHandler
    // Nullable so that setBodyMetrics does nothing if it is called before the adapter exists.
    private var adapter: ProgressDetailAdapter? = null
    // Set only by startEditMode and cleared by closeActionMode; the menu-visibility helpers do
    // nothing while it is null.
    private var actionMode: ActionMode? = null

    // The activity must be started with this extra, since the presenter reads the metric type
    // through this method.
    override fun getMetricType(): String {
        return intent.getStringExtra(EXTRA_METRIC_TYPE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_tracker_detail)

        // Injection has to happen first, because the component properties read below and the
        // presenter attached at the end depend on it.
        val activityComponent = getComponent(this) as ActivityComponent
        activityComponent.inject(this)
        activityComponent.injectBaseDependencies()
        activityComponent.injectDependencies()
        proNavigator = activityComponent.activityNavigation
        becomeProDialogController = activityComponent.becomeProHandler

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        // Attach listeners
        time_frame_holder.setOnClickListener(TimeFrameClickListener(this))
        // Tints the spinner background with the injected goal accent colour.
        content_type_selector.background.tintDrawable(accentColor.color)
        // The listener is cleared until setContentTypes installs one after setSelection.
        content_type_selector.onItemSelectedListener = null

        // Within one activity instance this is always null here, so the adapter and its click
        // listeners are created once per onCreate.
        if (adapter == null) {
            val clickListener = ItemClickListener(this)
            val longClickListener = ItemLongClickListener(this)
            adapter = ProgressDetailAdapter(clickListener, longClickListener)
        }
        with (list) {
            layoutManager = LinearLayoutManager(this@ProgressDetailActivity)
            adapter = this@ProgressDetailActivity.adapter
            setupRecyclerView()
        }
        fab_add.setOnClick(FabClickListener(this))
        fab_add.setupFab()
        // Attached last, so any callback the presenter makes at once finds the list, adapter and
        // listeners ready.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions end on every pause, and onResume calls setData again, so the list is
        // reloaded each time the screen comes back.
        presenter.pause()
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.setData()
        presenter.trackScreen(Screen.PROGRESS_DETAIL)
    }

    override fun setTitle(title: String?) {
        toolbar.title = title
    }

    // The order is adapter, then selection, then listener, and each call replaces the previous
    // listener.
    override fun setContentTypes(contentTypes: List<String>?, selectedItemPosition: Int) {
        content_type_selector.adapter = ArrayAdapter(this, R.layout.view_holder_spinner_item_right, contentTypes)
        // The spinner still reports the restored position once laid out; the presenter ignores it.
        content_type_selector.setSelection(selectedItemPosition)
        content_type_selector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Jumps back to the top of the list before the presenter reloads for the chosen
                // position.
                list.smoothScrollToPosition(0)
                presenter.selectTimeFrame(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Ignore
            }
        }
    }

    override fun setBodyMetrics(bodyMetrics: MutableList<ListItem>?) {
        adapter?.items = bodyMetrics
    }

    // Confirm passes the same list to the presenter for deletion. Cancel only closes the dialog.
    override fun showDeleteConfirmation(bodyMetrics: List<BodyMetric>) {
        val listener = object: DialogListener {
            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun onConfirmClicked(dialog: Dialog?) {
                presenter.deleteBodyMetrics(bodyMetrics)
                dialog?.dismiss()
            }
        }

        // Show the dialog
        val title = R.string.delete;
        // The plural form follows the count, so a single entry picks the singular text and, for
        // example, 3 entries pick the plural text.
        val description = resources.getQuantityString(R.plurals.body_metric_delete_confirm, bodyMetrics.size);
        DescriptionDialog(this, title, description)?.apply {
            setDialogListener(listener)
            show()
        }
    }

    override fun openProPage() {
        proNavigator.openProPage()
    }

    override fun hideList() = list.hide()

    override fun showList() = list.show()

    // Sets the empty-state image and text, then shows the view and makes it clickable.
    override fun showEmptyState() {
        no_content_view.setContent(R.drawable.ic_empty_state_progress, R.string.progress_detail_empty)
        no_content_view.visibility = View.VISIBLE
        no_content_view.isClickable = true
    }

    override fun hideEditMenuItem() = setEditMenuItemVisible(false)

    override fun showEditMenuItem() = setEditMenuItemVisible(true)

    // Returns true only if an action mode was open and has now been finished and forgotten, and
    // false if none was open.
    override fun closeActionMode(): Boolean {
        actionMode?.apply {
            finish()
            actionMode = null
            return true
        }
        return false
    }

    override fun hideFab() = fab_container.hide()

    override fun showFabContainer() = fab_container.show()

    override fun showNoContent() = no_content_view.show()

    override fun showAddMetricProDialog() {
        val listener = object: DialogListener {
            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun onConfirmClicked(dialog: Dialog?) {
                presenter.openProPage()
                dialog?.dismiss()
            }
        }
        // On confirm this goes through the presenter instead of opening the page directly.
        becomeProDialogController.showBecomeProDialog(BecomeProHandler.ProFeature.ADD_METRIC, listener)
    }

    // The menu is inflated once. onPrepareActionMode returns false because it never changes
    // afterwards. Every item click is reported as handled.
    override fun startEditMode() {
        actionMode = startActionMode(object : ActionMode.Callback {

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(R.menu.menu_progress_detail_edit_mode, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                when {
                    item.itemId == R.id.menu_edit -> {
                        // Editing uses only the first selected entry; nothing happens if none is
                        // selected.
                        val bodyMetric = presenter.getSelectedBodyMetrics().firstOrNull()
                        bodyMetric?.apply {
                            presenter.editBodyMetric(this)
                        }
                    }
                    item.itemId == R.id.menu_delete -> {
                        val selectedItems = presenter.getSelectedBodyMetrics()
                        // Deletion waits for the confirmation dialog rather than running at once.
                        showDeleteConfirmation(selectedItems)
                    }
                }
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                // The presenter drops its selection whenever the mode ends, whether it is finished
                // from code or closed by the user.
                presenter.clearSelection()
            }
        })
    }

    override fun onDataLoaded() {}

    private fun setEditMenuItemVisible(show: Boolean) {
        // This relies on the edit entry being the first item of the inflated edit-mode menu.
        actionMode?.let { it.menu.getItem(0).isVisible = show }
    }

    companion object {
        /**
         * Intent key that getMetricType reads.
         */
        const val EXTRA_METRIC_TYPE = "extra_metric_type"

    }

}
