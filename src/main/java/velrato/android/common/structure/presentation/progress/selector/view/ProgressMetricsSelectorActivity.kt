/*
 * Lets the user choose which body metrics to display, reorder them by dragging, and filter them
 * through a search bar, then saves the chosen keys on exit. onCreate builds two lists, a search
 * list and a drag-enabled selection list, starts both invisible, and hands control to the
 * presenter, which then shows, hides and fills views through the view callbacks below. The
 * selection adapter's item list is the one shared state: the presenter reads it through
 * getAllItems and changes it through addItem and removeItem, and finish saves from it. The
 * presenter's view must be set before initialize is called.
 */
package velrato.android.common.structure.presentation.progress.selector.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppComponent
import platform.app.common.BaseApplication as VelratoAppBase
import velrato.android.common.R
import velrato.android.common.structure.domain.extensions.fadeOut
import velrato.android.common.structure.domain.extensions.hide
import velrato.android.common.structure.domain.extensions.injector
import velrato.android.common.structure.domain.extensions.makeInvisible
import velrato.android.common.structure.domain.extensions.show
import common.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.common.structure.presentation.keyboard.SoftKeyboardController
import progress.metrics.selector.model.BodyMetricsListItem
import progress.metrics.selector.presenter.BodyMetricsPresenter as ProgressMetricsSelectorPresenter
import progress.metrics.selector.adapter.BodyMetricsAdapter
import progress.metrics.selector.adapter.FadeSlideItemAnimator
import progress.metrics.selector.adapter.MetricsCheckListener
import progress.metrics.selector.adapter.MetricsCheckObserver
import progress.metrics.selector.adapter.MetricsDragCallback
import progress.metrics.selector.adapter.MetricsListItemDelegate as BodyMetricsItemDelegateAdapter
import progress.metrics.selector.adapter.ScrollStateListener
import progress.metrics.selector.adapter.ScrollStateWatcher
import progress.metrics.selector.adapter.SearchCloseListener
import progress.metrics.selector.adapter.SearchOpenClickListener
import progress.metrics.selector.adapter.SearchQueryListener
import app.common.recycler.decoration.BottomSpacingDecoration
import kotlinx.android.synthetic.main.activity_progress_metrics_selector.*
import javax.inject.Inject

class ProgressMetricsSelectorActivity: BaseActivity(), ProgressMetricsSelectorPresenter.BodyMetricsView {

    @Inject
    lateinit var presenter: ProgressMetricsSelectorPresenter

    @Inject
    lateinit var keyboardController: SoftKeyboardController

    /**
     * Backs select_list; its items list is changed in place by addItem and removeItem and read by
     * finish.
     */
    private lateinit var adapter: BodyMetricsAdapter
    private lateinit var searchAdapter: BodyMetricsAdapter

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_progress_metrics_selector)

        // Injection has to run before the presenter and keyboard controller are touched; reading a
        // lateinit field before then throws.
        val component = injector() as AppComponent
        component.inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(R.string.add_graphs)

        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        search_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        search_list.addItemDecoration(BottomSpacingDecoration(2))
        search_list.addOnScrollListener(ScrollStateListener(this))
        searchAdapter = BodyMetricsAdapter(MetricsCheckListener(this))
        search_list.adapter = searchAdapter
        // Stays invisible until the presenter calls showSearchList.
        search_list.makeInvisible()

        select_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        select_list.addItemDecoration(BottomSpacingDecoration(2))
        select_list.itemAnimator = FadeSlideItemAnimator()
        select_list.addOnScrollListener(ScrollStateWatcher(this))
        adapter = BodyMetricsAdapter(MetricsCheckObserver(this))
        select_list.adapter = adapter

        // The touch helper is attached only to select_list, so search results cannot be dragged.
        val dragCallback = MetricsDragCallback(adapter)
        val touchHelper = ItemTouchHelper(dragCallback)
        touchHelper.attachToRecyclerView(select_list)

        // The body metrics delegate needs the touch helper to start drags from its items
        val viewTypes = adapter.viewTypes
        for (i in 0 until viewTypes.size()) {
            val type = viewTypes.keyAt(i)
            val delegate = viewTypes.valueAt(i)
            // Only the delegate registered under view type 1 gets the touch helper, and the cast
            // assumes that delegate is a BodyMetricsItemDelegateAdapter; finish uses the same type
            // value to pick out metric items.
            if (type == 1) {
                (delegate as BodyMetricsItemDelegateAdapter).touchHelper = touchHelper
            }
        }
        select_list.makeInvisible()
        search_bar.setOnQueryTextChangedListener(SearchQueryListener(this))
        search_bar.setSearchBarClosedListener(SearchCloseListener(this))
        fab_search.setOnClickListener(SearchOpenClickListener(this))
        fab_search.fadeOut()

        // The view is set first so callbacks the presenter makes during initialize have a target.
        presenter.view = this
        presenter.initialize()
    }

    override fun onPause() {
        super.onPause()

        // Paired with onViewResumed in onResume.
        presenter.onViewStopped()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun showEmptyState() {
        no_content.setContent(R.drawable.ic_no_search_results, R.string.no_metrics_for_display)
        no_content.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        no_content.hide()
    }

    override fun showSelectList() {
        select_list.show()
        fab_search.show()
    }

    override fun hideSelectList() {
        select_list.hide()
    }

    override fun showSearchList() {
        search_list.show()
    }

    override fun hideSearchList() {
        search_list.hide()
    }

    override fun showSearchBar() {
        search_bar.reveal(true)
    }

    override fun hideSearchBar() {
        search_bar.reveal(false)
    }

    override fun finish() {
        //Put the keys of all selected metrics in the preferences. Everything is in the correct order of the adapter
        val allKeys = getAllItems().filter { it.type() == 1 && (it as BodyMetricsListItem).isSelected }.map { (it as BodyMetricsListItem).definition.key }.toSet()
        VelratoAppBase.prefs.saveSelectedMetrics(allKeys)
        // goBack calls super.finish, so this override is not entered again.
        goBack()
    }

    override fun setList(list: List<ListItem>) {
        adapter.updateItems(list)
    }

    override fun addItem(item: ListItem, position: Int) {
        // position must lie within 0..items.size, or add throws.
        adapter.items.add(position, item)
        adapter.notifyItemInserted(position)
    }

    override fun removeItem(item: ListItem) {
        // Looks the item up by equality, so the first equal entry is the one removed.
        val index = adapter.items.indexOf(item)
        adapter.items.removeAt(index)
        adapter.notifyItemRemoved(index)
    }

    /**
     * Returns the adapter's own list, the same one addItem and removeItem change.
     */
    override fun getAllItems(): List<ListItem> {
        return adapter.items
    }

    override fun getItems(): List<ListItem> = getAllItems()

    /** Back from a search: the selection list again, as it now stands. */
    override fun refreshItems() {
        hideSearchList()
        hideEmptyState()
        showSelectList()
        // Rebinds every row so selection changes made while searching show in the selection list.
        adapter.notifyDataSetChanged()
    }

    override fun setSearchList(list: List<ListItem>) {
        // Search results go to the separate search adapter and leave the selection list's items
        // unchanged.
        searchAdapter.updateItems(list)
    }

    override fun goBack() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Hides the on-screen soft keyboard.
     */
    fun hideKeyboard() {
        // Uses the search bar's window token.
        keyboardController.hide(search_bar.windowToken)
    }
}
