/*
 * Drives the progress graph selector. initialize loads definitions through the interactor and
 * builds the sectioned list from the saved keys. onItemChecked rearranges rows inside the view's
 * list, and SearchResultAction writes searchResults and reads searchActive. The view owns the
 * list, and the presenter reads it back through getAllItems on every move, so section boundaries
 * come from the divider's current position.
 */
package progress.metrics.selector.presenter;

import java.util.ArrayList;
import java.util.List;

import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.Screen;
import common.extensions.ViewUtils;
import common.presentation.adapter.ListItem;
import platform.app.common.BaseApplication;
import progress.metrics.selector.model.BodyMetricsInteractor;
import progress.metrics.selector.model.BodyMetricsListItem;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * The graph selector: a header, the chosen metrics in their chart order, a divider, then the
 * others. Checking a metric moves it to the end of the chosen ones, unchecking to the top of the
 * others; a name search shows matching rows in a list of its own.
 */
public class BodyMetricsPresenter {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DIVIDER = 2;

    public BodyMetricsView view;
    public BodyMetricsInteractor interactor;
    public AnalyticsTracker analyticsTracker;
    public final z2.a0.b subscriptions = new z2.a0.b();
    /**
     * Read by onItemChecked and SearchResultAction to decide whether the search list is redrawn.
     */
    public boolean searchActive;
    /**
     * Holds the last search's rows. SearchResultAction writes them even when search is inactive,
     * and onItemChecked sets them again after a check so the changed state is drawn.
     */
    public List<ListItem> searchResults = new ArrayList<>();

    /** Loads the definitions and shows them with the saved choice checked, in the saved order. */
    public void initialize() {
        subscriptions.a(ViewUtils.subscribe(ViewUtils.applySchedulers(interactor.getAllDefinitions()), (List<BodyMetricDefinition> definitions) -> {
            List<String> selected = BaseApplication.prefs.getSelectedTypes();
            List<ListItem> list = new ArrayList<>();
            // The header and divider are lambda ListItems that carry only their type.
            list.add(() -> TYPE_HEADER);
            // The outer loop runs over the saved keys, so the saved order becomes chart order:
            // saved [weight, waist] lists weight, then waist, whatever the definitions' order. A
            // key with no definition adds nothing, and a key saved twice adds its row twice.
            for (String key : selected) {
                for (BodyMetricDefinition definition : definitions) {
                    if (definition.key.equals(key)) {
                        list.add(new BodyMetricsListItem(definition, true));
                    }
                }
            }
            list.add(() -> TYPE_DIVIDER);
            // The remaining definitions keep the query's ord order after the divider.
            for (BodyMetricDefinition definition : definitions) {
                if (!selected.contains(definition.key)) {
                    list.add(new BodyMetricsListItem(definition, false));
                }
            }
            view.setList(list);
            view.showSelectList();
        }));
    }

    public void onViewResumed() {
        analyticsTracker.trackScreen(Screen.PROGRESS_SELECTOR);
    }

    public void onViewStopped() {
        subscriptions.b();
    }

    /**
     * Moves the metric's row in the selection list; a row checked in the search list moves its
     * twin in the selection list, and the search list is shown again with the new state.
     */
    public void onItemChecked(BodyMetricsListItem item, boolean isChecked) {
        // The tapped row may come from the search list, so its flag is set too and the redrawn
        // search list shows it.
        item.checked = isChecked;
        BodyMetricsListItem row = item;
        // Finds the selection-list row with the same key. With no break, the last match wins, and
        // if nothing matches, the tapped item itself is the one moved.
        for (ListItem listItem : view.getAllItems()) {
            if (listItem instanceof BodyMetricsListItem && ((BodyMetricsListItem) listItem).definition.key.equals(item.definition.key)) {
                row = (BodyMetricsListItem) listItem;
            }
        }
        row.checked = isChecked;
        // The row is removed before the divider is looked up, so the index below counts the list
        // without it.
        view.removeItem(row);
        int divider = 0;
        List<ListItem> all = view.getAllItems();
        // E.g. for [header, A, B, divider, C], removing A leaves the divider at 2. Checking A
        // inserts it at 2, the end of the chosen rows; unchecking inserts it at 3, the top of the
        // others.
        while (divider < all.size() && all.get(divider).type() != TYPE_DIVIDER) {
            divider++;
        }
        view.addItem(row, isChecked ? divider : divider + 1);
        if (searchActive) {
            view.setSearchList(searchResults);
        }
    }

    /**
     * These are the screen operations called by the presenter and SearchResultAction. setList
     * replaces the selection list, and addItem and removeItem edit it in place.
     */
    public interface BodyMetricsView {
        void showEmptyState();

        void hideEmptyState();

        void showSelectList();

        void hideSelectList();

        void showSearchList();

        void hideSearchList();

        void showSearchBar();

        void hideSearchBar();

        void setList(List<ListItem> list);

        void addItem(ListItem item, int position);

        void removeItem(ListItem item);

        List<ListItem> getAllItems();

        List<ListItem> getItems();

        void refreshItems();

        void setSearchList(List<ListItem> list);

        void goBack();
    }
}
