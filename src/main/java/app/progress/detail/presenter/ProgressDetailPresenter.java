/*
 * Presenter behind the detail screen of one body metric. setData resolves the metric's definition
 * and time frames through the chart data source. showData turns the result into rows, newest
 * first, and drives the View. The tap, long-press and selection methods edit the same items list
 * the rows come from. Confirmed entries, edits and deletes all end in setData, and a subscription
 * to the progress tracker bus reloads after inserts made elsewhere.
 */
package app.progress.detail.presenter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import app.database.bodymetrics.BodyMetricRepository;
import app.database.pro.ProDatabaseSource;
import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.Screen;
import app.measure.Timestamp;
import app.progress.detail.adapter.ProgressDetailItem;
import app.progress.bodymetric.dialog.BodyMetricDialogPresenter;
import common.presentation.adapter.ListItem;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import bodymetric.chart.DefinitionResolver;
import bodymetric.chart.DefinitionTimeFrameMapper;
import bodymetric.chart.BodyMetricChartDataSource;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.util.ViewUtils;
import velrato.android.common.structure.presentation.progress.BaseProgressTrackerBus;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.ValueUnitFormatter;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.TimeFrame;

/**
 * The measurements of one body metric within the selected time frame, newest first. A long press
 * starts selecting rows to edit or delete; adding a value of a pro-only metric meets the
 * become-pro gate.
 */
public class ProgressDetailPresenter {
    public BodyMetricChartDataSource model;
    public BodyMetricDialogPresenter bodyMetricDialogPresenter;
    public BodyMetricRepository bodyMetricRepository;
    public ValueUnitFormatter valueUnitFormatter;
    public AnalyticsTracker analyticsTracker;
    public ProDatabaseSource proDatabaseSource;

    /**
     * Holds every load, delete and bus subscription. unsubscribe clears them all, which also ends
     * the bus subscription, so the next setData makes a new one.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    private View view;
    private BodyMetricDefinition definition;
    /**
     * The rows as shown. The View always gets a copy of this list, but the items in it are the
     * same objects, so flipping selected here shows after the next setBodyMetrics.
     */
    private final List<ListItem> items = new ArrayList<>();
    /**
     * True from the first long press until clearSelection; while true, a tap toggles selection
     * instead of opening the editor.
     */
    private boolean editMode;
    /**
     * Set by pause and cleared by setData, so a load that finishes while paused is dropped and not
     * drawn.
     */
    private boolean paused;
    private Subscription trackedSubscription;

    public void attachView(View view) {
        this.view = view;
    }

    public void pause() {
        paused = true;
    }

    public void unsubscribe() {
        subscriptions.clear();
    }

    public void trackScreen(Screen screen) {
        analyticsTracker.trackScreen(screen);
    }

    /** Loads the metric's definition, its time frames and its values in the selected one. */
    public void setData() {
        paused = false;
        // Keeps one bus subscription at a time. It is null before the first load and unsubscribed
        // after unsubscribe clears the composite.
        if (trackedSubscription == null || trackedSubscription.isUnsubscribed()) {
            // A value stored from the entry dialog reloads the list once it is in the table.
            trackedSubscription = BaseProgressTrackerBus.bus.progressTracked.observe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> setData(), Throwable::printStackTrace);
            subscriptions.add(trackedSubscription);
        }
        // Resolves the definition for the View's metric type, then maps it to the chart data of
        // the selected time frame. attachView must have been called first, since getMetricType is
        // read from the view.
        Single<BodyMetricChartDataSource.ChartData> load = Single.create(new DefinitionResolver<>(model, view.getMetricType()))
                .flatMap(new DefinitionTimeFrameMapper<>(model));
        subscriptions.add(ViewUtils.subscribeWithAction(ViewUtils.applySchedulers(load), this::showData));
    }

    private void showData(BodyMetricChartDataSource.ChartData data) {
        if (paused) {
            return;
        }
        definition = data.definition;
        view.setTitle(definition.name);
        List<String> timeFrames = new ArrayList<>();
        for (TimeFrame timeFrame : model.timeFrameSelector.timeFrames) {
            timeFrames.add(timeFrame.name);
        }
        view.setContentTypes(timeFrames, model.timeFrameSelector.selectedIndex);

        items.clear();
        // Medium date style in the device's default locale.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // Walks data.bodyMetrics from its end, so its last value becomes the first row. With three
        // values, indices 2, 1 and 0 become rows 0, 1 and 2.
        for (int i = data.bodyMetrics.size() - 1; i >= 0; i--) {
            BodyMetric bodyMetric = data.bodyMetrics.get(i);
            // Fresh items start unselected, so every reload drops the current selection.
            items.add(new ProgressDetailItem(bodyMetric, valueUnitFormatter.format(bodyMetric, definition), dateFormat.format(bodyMetric.timestamp.toDate())));
        }
        view.setBodyMetrics(new ArrayList<>(items));
        if (items.isEmpty()) {
            view.hideList();
            view.showEmptyState();
        } else {
            view.showList();
        }
        // Only editable definitions get the add button.
        if (definition.isEditable) {
            view.showFabContainer();
        } else {
            view.hideFab();
        }
        view.onDataLoaded();
    }

    /** The spinner reports its selection again after each load; only another time frame reloads. */
    public void selectTimeFrame(int position) {
        if (position != model.timeFrameSelector.selectedIndex) {
            model.timeFrameSelector.selectedIndex = position;
            setData();
        }
    }

    /** A pro-only metric meets the become-pro gate unless the user is pro; else the entry dialog opens for now. */
    public void addBodyMetric() {
        // There is no definition until the first showData, so a tap on add before then does
        // nothing.
        if (definition == null) {
            return;
        }
        if (definition.proOnly && !proDatabaseSource.isPro()) {
            view.showAddMetricProDialog();
            return;
        }
        // No preset value, and dated now; setData is passed as the dialog's callback to reload the
        // list.
        bodyMetricDialogPresenter.showBodyMetricDialog(definition, null, Timestamp.Companion.now(), this::setData);
    }

    public void openProPage() {
        view.openProPage();
    }

    /** In edit mode a tap selects or unselects the row; otherwise it opens the value to edit. */
    public void onItemClicked(ProgressDetailItem item) {
        if (!editMode) {
            editBodyMetric(item.bodyMetric);
            return;
        }
        // Toggles the row; refreshSelection then updates the menu and redraws the rows.
        item.selected = !item.selected;
        refreshSelection();
    }

    /** A long press starts edit mode with the row selected. */
    public void onItemLongClicked(ProgressDetailItem item) {
        if (!editMode) {
            editMode = true;
            view.startEditMode();
        }
        // A long press never unselects, even on a row that is already selected.
        item.selected = true;
        refreshSelection();
    }

    private void refreshSelection() {
        List<BodyMetric> selected = getSelectedBodyMetrics();
        // No selected rows ends the action mode. Exactly one shows the edit item, since
        // editBodyMetric takes a single value; two or more hide it.
        if (selected.isEmpty()) {
            view.closeActionMode();
        } else if (selected.size() == 1) {
            view.showEditMenuItem();
        } else {
            view.hideEditMenuItem();
        }
        view.setBodyMetrics(new ArrayList<>(items));
    }

    public List<BodyMetric> getSelectedBodyMetrics() {
        List<BodyMetric> selected = new ArrayList<>();
        for (ListItem item : items) {
            // Assumes every item is a ProgressDetailItem, as showData builds them.
            if (((ProgressDetailItem) item).selected) {
                selected.add(((ProgressDetailItem) item).bodyMetric);
            }
        }
        return selected;
    }

    public void clearSelection() {
        // Leaves edit mode and unselects every row, then redraws.
        editMode = false;
        for (ListItem item : items) {
            ((ProgressDetailItem) item).selected = false;
        }
        view.setBodyMetrics(new ArrayList<>(items));
    }

    /** Opens the value in the entry dialog; the value confirmed takes the old one's place. */
    public void editBodyMetric(final BodyMetric bodyMetric) {
        // Ends any selection before the dialog opens.
        view.closeActionMode();
        // The callback goes through deleteBodyMetrics, which also reloads the list once the delete
        // emits.
        bodyMetricDialogPresenter.showBodyMetricDialog(definition, bodyMetric, bodyMetric.timestamp, () -> {
            List<BodyMetric> old = new ArrayList<>();
            old.add(bodyMetric);
            deleteBodyMetrics(old);
        });
    }

    public void deleteBodyMetrics(List<BodyMetric> bodyMetrics) {
        view.closeActionMode();
        // The reload runs from the delete's result; the emitted value itself is not used.
        subscriptions.add(ViewUtils.subscribeWithAction(ViewUtils.applySchedulers(bodyMetricRepository.delete(bodyMetrics)), deleted -> setData()));
    }

    public interface View {
        String getMetricType();

        void setTitle(String title);

        void setContentTypes(List<String> contentTypes, int selectedItemPosition);

        void setBodyMetrics(List<ListItem> bodyMetrics);

        void showDeleteConfirmation(List<BodyMetric> bodyMetrics);

        void openProPage();

        void hideList();

        void showList();

        void showEmptyState();

        void hideEditMenuItem();

        void showEditMenuItem();

        boolean closeActionMode();

        void hideFab();

        void showFabContainer();

        void showNoContent();

        void showAddMetricProDialog();

        void startEditMode();

        void onDataLoaded();
    }
}
