/*
 * Shows one activity's past entries twice, as a horizontal graph and a vertical list whose item
 * orders are reversed, so graph position g and list position itemCount - 1 - g refer to the same
 * entry. onCreate injects dependencies, assigns itself as the presenter's view and calls open,
 * after which the presenter fills the screen through updateFilterOptions, updateGraphList and
 * updateList. Clicks published on the history bus are subscribed in onResume and dropped in
 * onPause, and each click moves both lists and toggles the highlight in both adapters. A popup
 * filter menu selects a display type on the graph adapter through one of four listener subclasses
 * chosen by the definition's type and flags.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.os.Bundle
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import app.feature.tracking.event.Screen
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.common.structure.ui.extensions.applyBrand
import velrato.android.common.structure.data.extensions.setOnClick
import velrato.android.shared.injection.component.activity.getComponent
import velrato.android.shared.ui.resources.R
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter
import app.activityhistory.graph.ActivityHistoryGraphItem as ActivityHistoryGraphAdapter
import app.activityhistory.graph.GraphDataItem as ActivityHistoryGraphItem
import app.activityhistory.graph.CardioGraphItem
import app.activityhistory.graph.StrengthGraphItem
import app.history.adapter.ActivityHistoryListAdapter
import app.history.adapter.HistoryItem as ActivityHistoryListItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.CardioHistoryListAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.StrengthHistoryListAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_activity_history.*
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

/**
 * Implements the presenter's View, so the presenter reads the two ids below and pushes data back
 * through the override methods.
 */
class ActivityHistoryActivity : BaseActivity(), ActivityHistoryPresenter.View {

    @Inject
    lateinit var presenter: ActivityHistoryPresenter

    @Inject
    lateinit var activityHistoryBus: ActivityHistoryBus

    /**
     * Assigned only in updateGraphList; the bus callbacks, the scroll listener and the filter
     * listeners all read it, so reaching them before the presenter has delivered graph data throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var graphAdapter: ActivityHistoryGraphAdapter

    /**
     * Assigned only in updateList; the same lateinit rule applies, and both click mappings use its
     * itemCount.
     */
    private lateinit var listAdapter: ActivityHistoryListAdapter

    /**
     * Rebuilt on every updateFilterOptions call, replacing any previous menu and its click
     * listener.
     */
    private lateinit var popupMenu: PopupMenu

    /**
     * clear() unsubscribes everything but leaves the composite usable, which lets onResume add
     * fresh subscriptions after each onPause.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Read once on first access; -1 when the extra is absent, and that -1 then matches no entry id
     * in the offset searches.
     */
    override val activityLocalId: Long by lazy {
        intent.getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, -1)
    }

    /**
     * Read once and exposed through the View interface; -1 when the extra is absent.
     */
    override val activityDefinitionRemoteId: Long by lazy {
        intent.getLongExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, -1)
    }

    @Override
    override fun finish() {
        super.finish()

        // Called after super.finish() so that the exit transition overrides the default one.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_history)
        getComponent(this).inject(this)

        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        toolbar.applyBrand()

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        supportActionBar?.title = resources.getString(R.string.history)

        // Keeps the last list item clear of the navigation bar.
        activity_history_vertical_list.setOnApplyWindowInsetsListener { view, insets ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
            insets
        }

        // The view must be assigned before open(), since open() may call back into the update
        // methods.
        presenter.view = this
        presenter.open()
    }

    override fun onPause() {
        super.onPause()

        // Stops click handling while paused; onResume subscribes again.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, not just on creation.
        presenter.analyticsInteractor.trackScreen(Screen.ACTIVITY_HISTORY)

        // Converts a graph position to its list twin; with 5 list items, graph position 1 maps to
        // list position 3.
        val graphItemSubscription = activityHistoryBus.subscribe(ActivityHistoryBus.onGraphItemClicked, Action1<Int> { graphPosition ->
            onActivityStatisticsItemClickedAnimation(graphPosition, listAdapter.itemCount - 1 - graphPosition)
        })
        // Reverse mapping using the graph's count; with 5 graph items, list position 0 maps to
        // graph position 4.
        val listItemSubscription = activityHistoryBus.subscribe(ActivityHistoryBus.onListItemClicked, Action1<Int> { listPosition ->
            onActivityStatisticsItemClickedAnimation(graphAdapter.itemCount - 1 - listPosition, listPosition)
        })

        subscriptions.add(graphItemSubscription)
        subscriptions.add(listItemSubscription)
    }

    @Override
    override fun updateFilterOptions(activityDefinition: ActivityDefinition) {
        val filterValues: Array<String>
        val spinnerListener: SpinnerOnItemSelectedListener

        when (activityDefinition.type) {
            Type.STRENGTH -> {
                if (activityDefinition.usesWeights) {
                    filterValues = resources.getStringArray(R.array.activity_statistics_strength_uses_weights_filters)
                    spinnerListener = SpinnerOnItemSelectedListenerStrengthUsesWeights()
                } else {
                    filterValues = resources.getStringArray(R.array.activity_statistics_strength_filters)
                    spinnerListener = SpinnerOnItemSelectedListenerStrength()
                }
            }
            Type.CARDIO -> {
                if (activityDefinition.hasDistance) {
                    filterValues = resources.getStringArray(R.array.activity_statistics_cardio_has_distance_filters)
                    spinnerListener = SpinnerOnItemSelectedListenerCardioHasDistance()
                } else {
                    filterValues = resources.getStringArray(R.array.activity_statistics_cardio_filters)
                    spinnerListener = SpinnerOnItemSelectedListenerCardio()
                }
            }
            else -> {
                return
            }
        }

        popupMenu = PopupMenu(this, dropdown)

        // Recovers the chosen index by matching titles against the menu items; if two filters
        // share a title, selectOption runs for each match and the last one wins.
        popupMenu.setOnMenuItemClickListener { item ->
            dropdown_value.text = item.title
            val menu = popupMenu.menu
            // Inclusive range; an empty menu gives an empty range.
            for (i in 0..menu.size() - 1) {
                val menuItem = menu.getItem(i)
                if (menuItem.title == item.title) {
                    spinnerListener.selectOption(i)
                }
            }
            true
        }

        val menu = popupMenu.menu

        for (filterValue in filterValues) {
            // Menu item indices follow the string array order, which is what the applyOption
            // position mappings rely on.
            menu.add(filterValue)
        }

        // Applies the first filter at once so the graph shows it before the user opens the menu.
        spinnerListener.selectOption(0)

        // getItem(0) requires the filter array to be non-empty.
        dropdown_value.text = popupMenu.menu.getItem(0).title

        dropdown.setOnClick {
            popupMenu.show()
        }

        dropdown.applyBrand()
    }

    @Override
    override fun updateGraphList(activityDefinition: ActivityDefinition, graphItems: List<ActivityHistoryGraphItem>) {
        // Exhaustive over the two types; a new adapter replaces the old one, so any earlier
        // selection is gone.
        graphAdapter = when (activityDefinition.type) {
            Type.CARDIO -> CardioGraphItem()
            Type.STRENGTH -> StrengthGraphItem()
        }
        activity_history_horizontal_list.addOnScrollListener(ParallelScrollListener())
        activity_history_horizontal_list.layoutManager = ParallelLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        activity_history_horizontal_list.adapter = graphAdapter

        // Linear search for the entry whose activity id equals activityLocalId; offset stays -1
        // when none matches.
        var offset = -1
        for (i in 0..graphItems.size - 1) {
            if (graphItems[i].activity.id == activityLocalId) {
                offset = i
                break
            }
        }

        // Set before the fallback below, so with no match nothing is highlighted even though the
        // view scrolls.
        graphAdapter.selectedPosition = offset
        graphAdapter.items = graphItems
        graphAdapter.notifyDataSetChanged()

        // With no match the graph scrolls to its last item instead; with 10 items that is position
        // 9.
        if (offset == -1) {
            offset = graphItems.size - 1
        }

        activity_history_horizontal_list.scrollToPosition(offset)
    }

    @Override
    override fun updateList(activityDefinition: ActivityDefinition, historyItems: List<ActivityHistoryListItem>) {
        // Same pattern as updateGraphList, matching on entry id rather than activity id.
        listAdapter = when (activityDefinition.type) {
            Type.CARDIO -> CardioHistoryListAdapter()
            Type.STRENGTH -> StrengthHistoryListAdapter()
        }
        activity_history_vertical_list.addOnScrollListener(ParallelScrollListener())
        activity_history_vertical_list.layoutManager = ParallelLinearLayoutManager(this)
        activity_history_vertical_list.adapter = listAdapter

        var offset = -1
        for (i in 0..historyItems.size - 1) {
            if (historyItems[i].entry.id == activityLocalId) {
                offset = i
                break
            }
        }

        // -1 means no row is highlighted.
        listAdapter.selectedPosition = offset
        listAdapter.items = historyItems
        listAdapter.notifyDataSetChanged()

        // Unlike the graph, there is no fallback here, so the -1 offset is passed straight to
        // scrollToPosition.
        activity_history_vertical_list.scrollToPosition(offset)
    }

    /**
     * Both arguments name the same entry in the two lists, and clicking the already selected entry
     * toggles its highlight off.
     */
    private fun onActivityStatisticsItemClickedAnimation(
            toBeSelectedGraphPosition: Int,
            toBeSelectedListPosition: Int) {

        val adapterSelectedPosition = listAdapter.selectedPosition
        var shortAnimation = false
        // A target exactly one row below the current selection gets the short delay; selected 3
        // and target 4 give 150 ms, anything else gives 500 ms.
        if (toBeSelectedListPosition - adapterSelectedPosition == 1) {
            shortAnimation = true
        }
        var milli = 500
        if (shortAnimation) {
            milli = 150
        }
        val milliSeconds = milli
        // With nothing selected, both lists scroll and the list highlight appears only after the
        // delay, via a runnable posted on the vertical list.
        if (adapterSelectedPosition == -1) {
            activity_history_horizontal_list.smoothScrollToPosition(toBeSelectedGraphPosition)
            activity_history_vertical_list.smoothScrollToPosition(toBeSelectedListPosition)
            activity_history_vertical_list.postDelayed({
                listAdapter.selectedPosition = toBeSelectedListPosition
                listAdapter.notifyItemChanged(toBeSelectedListPosition)
            }, milliSeconds.toLong())
        } else if (adapterSelectedPosition == toBeSelectedListPosition) {
            activity_history_horizontal_list.smoothScrollToPosition(toBeSelectedGraphPosition)
            activity_history_vertical_list.smoothScrollToPosition(toBeSelectedListPosition)
            activity_history_vertical_list.postDelayed({
                listAdapter.selectedPosition = -1
                listAdapter.notifyDataSetChanged()
            }, milliSeconds.toLong())
        } else {
            // The old selection is cleared without a notify; the full refresh after the delay
            // repaints both the old row and the new one.
            listAdapter.selectedPosition = -1
            activity_history_horizontal_list.smoothScrollToPosition(toBeSelectedGraphPosition)
            activity_history_vertical_list.smoothScrollToPosition(toBeSelectedListPosition)
            activity_history_vertical_list.postDelayed({
                listAdapter.selectedPosition = toBeSelectedListPosition
                listAdapter.notifyDataSetChanged()
            }, milliSeconds.toLong())
        }

        // The graph follows the same toggle rules but updates at once, without the delay.
        val graphAdapterSelectedPosition = graphAdapter.selectedPosition
        when {
            graphAdapterSelectedPosition == -1 -> {
                graphAdapter.selectedPosition = toBeSelectedGraphPosition
                graphAdapter.notifyItemChanged(toBeSelectedGraphPosition)
            }
            graphAdapterSelectedPosition == toBeSelectedGraphPosition -> {
                graphAdapter.selectedPosition = -1
                graphAdapter.notifyItemChanged(toBeSelectedGraphPosition)
            }
            else -> {
                // Both the old and the new bar are refreshed; selected 2 and target 5 refresh
                // positions 2 and 5.
                graphAdapter.selectedPosition = toBeSelectedGraphPosition
                graphAdapter.notifyItemChanged(graphAdapterSelectedPosition)
                graphAdapter.notifyItemChanged(toBeSelectedGraphPosition)
            }
        }
    }

    companion object {
        private const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        private const val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
    }

    // Keeps the graph and the list in sync while the user drags one of them; their item orders are reversed.
    private inner class ParallelScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Each list gets its own listener instance, so this is the last position synced from that
         * list alone.
         */
        private var lastPosition = -1
        private var scrollingRecyclerView: RecyclerView? = null

        @Override
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Only a user drag marks a list as the driver; smooth scrolls started from code enter
            // SCROLL_STATE_SETTLING rather than dragging, so they don't echo back, and the driver
            // stays set through a fling until the list is idle.
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> scrollingRecyclerView = recyclerView
                RecyclerView.SCROLL_STATE_IDLE -> scrollingRecyclerView = null
            }
        }

        @Override
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val horizontalList = activity_history_horizontal_list
            val verticalList = activity_history_vertical_list

            // A callback counts only if it comes from the list the user is dragging.
            val isHorizontalListScrolling = recyclerView === horizontalList && scrollingRecyclerView === horizontalList
            val isVerticalListScrolling = recyclerView === verticalList && scrollingRecyclerView === verticalList

            if (isHorizontalListScrolling) {
                val layoutManager = horizontalList.layoutManager as LinearLayoutManager
                // At the start of the graph, a leftward drag of more than 30 px in one callback
                // sends the list to its last row, the twin of graph position 0.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && dx < -30) {
                    verticalList.smoothScrollToPosition(listAdapter.itemCount - 1)
                    return
                }

                // Despite its name this holds the last completely visible graph position; with 8
                // list items, graph position 6 maps to list position 1.
                val firstVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                // Syncs only when the position changes, so the other list is not given a new
                // smooth scroll on every pixel of movement.
                if (lastPosition != firstVisibleItem) {
                    lastPosition = firstVisibleItem
                    verticalList.smoothScrollToPosition(listAdapter.itemCount - 1 - firstVisibleItem)
                }
                return
            }

            if (isVerticalListScrolling) {
                val layoutManager = verticalList.layoutManager as LinearLayoutManager
                // At the bottom of the list, a downward drag of more than 30 px in one callback
                // sends the graph to position 0, the twin of the last row.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == listAdapter.itemCount - 1 && dy > 30) {
                    horizontalList.smoothScrollToPosition(0)
                    return
                }

                // The first completely visible row drives the graph; with 8 graph items, row 2
                // maps to graph position 5.
                val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (lastPosition != firstVisibleItem) {
                    lastPosition = firstVisibleItem
                    horizontalList.smoothScrollToPosition(graphAdapter.itemCount - 1 - firstVisibleItem)
                }
            }
        }
    }

    /**
     * Wraps every filter change: the graph adapter's selected flag is true during the refresh
     * triggered here and is reset by a runnable posted to the horizontal list after it.
     */
    private abstract inner class SpinnerOnItemSelectedListener {

        fun selectOption(position: Int) {
            graphAdapter.setSelected(true)
            applyOption(position)
            graphAdapter.notifyDataSetChanged()
            activity_history_horizontal_list.post { graphAdapter.setSelected(false) }
        }

        // Maps the selected filter position to the graph adapter's display type.
        protected abstract fun applyOption(i: Int)
    }

    /**
     * Position 0 and any unknown position give type 0, and the distance entry at position 1 gives
     * type 2.
     */
    private inner class SpinnerOnItemSelectedListenerCardio : SpinnerOnItemSelectedListener() {
        private val VALUE_DISTANCE = 1

        @Override
        override fun applyOption(position: Int) {
            val type: Int
            when (position) {
                0 -> type = 0
                VALUE_DISTANCE -> type = 2
                else -> type = 0
            }
            graphAdapter.setType(type)
        }
    }

    /**
     * Positions 0 to 3 give types 0, 2, 1 and 3; any other position falls back to type 0.
     */
    private inner class SpinnerOnItemSelectedListenerCardioHasDistance : SpinnerOnItemSelectedListener() {

        private val VALUE_DISTANCE = 1
        private val VALUE_DURATION = 2
        private val VALUE_INTENSITY = 3

        @Override
        override fun applyOption(position: Int) {
            val type: Int
            when (position) {
                0 -> type = 0
                VALUE_DISTANCE -> type = 2
                VALUE_DURATION -> type = 1
                VALUE_INTENSITY -> type = 3
                else -> type = 0
            }
            graphAdapter.setType(type)
        }
    }

    /**
     * Positions 0 to 3 give types 0, 2, 3 and 5; any other position falls back to type 0.
     */
    private inner class SpinnerOnItemSelectedListenerStrength : SpinnerOnItemSelectedListener() {

        private val VALUE_REPETITIONS = 1
        private val VALUE_DURATION = 2
        private val VALUE_INTENSITY = 3

        @Override
        override fun applyOption(position: Int) {
            val type: Int
            when (position) {
                0 -> type = 0
                VALUE_REPETITIONS -> type = 2
                VALUE_DURATION -> type = 3
                VALUE_INTENSITY -> type = 5
                else -> type = 0
            }
            graphAdapter.setType(type)
        }
    }

    /**
     * Position 0 and unknown positions give type 6, while positions 1 to 6 give position minus
     * one, so position 4 gives type 3.
     */
    private inner class SpinnerOnItemSelectedListenerStrengthUsesWeights : SpinnerOnItemSelectedListener() {

        private val VALUE_REPETITIONS = 1
        private val VALUE_DURATION = 2
        private val VALUE_VOLUME = 3
        private val VALUE_LARGEST_WEIGHT = 4
        private val VALUE_ESTIMATED_ONE_REP_MAX = 5
        private val VALUE_INTENSITY = 6

        @Override
        override fun applyOption(position: Int) {
            val type: Int
            when (position) {
                0 -> type = 6
                VALUE_REPETITIONS -> type = 0
                VALUE_DURATION -> type = 1
                VALUE_VOLUME -> type = 2
                VALUE_LARGEST_WEIGHT -> type = 3
                VALUE_ESTIMATED_ONE_REP_MAX -> type = 4
                VALUE_INTENSITY -> type = 5
                else -> type = 6
            }
            graphAdapter.setType(type)
        }
    }
}
