/*
 * fetchBodyMetric picks the metric type and resolves its definition through DefinitionResolver. It
 * maps that definition to chart data with DefinitionTimeFrameMapper and subscribes an Action1 that
 * stores the result and drives the View. The presenter also keeps the latest timeframe, definition
 * and measurement for other code to read. Every collaborator is a public field, and the callback
 * uses them without null checks, so they must be assigned before a result arrives.
 */
package app.progress.bodymetric.dialog;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.widget.card.progress.view.ProgressCard;

import platform.app.common.BaseApplication;

import app.model.color.AccentColor;
import bodymetric.chart.BodyMetricChartDataSource;
import bodymetric.chart.DefinitionResolver;
import bodymetric.chart.DefinitionTimeFrameMapper;
import velrato.android.common.structure.presentation.widget.card.progress.navigator.ProgressCardNavigator;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.util.ViewUtils;
import velrato.android.common.structure.presentation.base.BasePresenter;
import velrato.android.common.structure.presentation.navigation.ActivityNavigation;
import velrato.android.common.structure.presentation.navigation.FeatureNavigation;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.ValueUnitFormatter;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.DeltaValueFormatter;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.BodyMetricSummary;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.TimeFrame;

import kotlin.collections.CollectionsKt;

import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;

/**
 * Loads the chart data for one body metric type and pushes title, value, delta, chart and button
 * states to the card view.
 */
public final class BodyMetricCardPresenter extends BasePresenter {

    /**
     * Only fetchBodyMetric adds to this set. Whoever owns the presenter must clear or unsubscribe
     * it to stop pending loads.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Called on every result without a null check, so it must be set before the load finishes.
     */
    public View view;
    /**
     * Shared by the resolver and the mapper of each fetch.
     */
    public BodyMetricChartDataSource model;

    public ProgressCard.CardType cardType = ProgressCard.CardType.PROGRESS_DETAIL;
    public FeatureNavigation userPreferences;
    public ActivityNavigation unitPreferences;
    public AccentColor accentColor;

    /**
     * Read once per fetch, when the resolver is built, so changing it later does not affect a load
     * already started.
     */
    public String selectType;

    /**
     * This field and the next two are null until the first result, and then hold the values of the
     * latest one.
     */
    public TimeFrame selectedTimeframe;
    public BodyMetricDefinition selectedBodyMetricDefinition;
    public BodyMetric currentMeasurement;

    public BodyMetricDialogPresenter bodyMetricDialogPresenter;
    public ProgressCardNavigator navigator;
    /**
     * Both formatters must be set. valueUnitFormatter is skipped only when there are no
     * measurements, and deltaValueFormatter only when the difference is null.
     */
    public ValueUnitFormatter valueUnitFormatter;
    public DeltaValueFormatter deltaValueFormatter;

    /**
     * When true, every fetch overwrites selectType from preferences. Set it false to keep a type
     * assigned from outside.
     */
    public boolean useDefaultType = true;

    /**
     * Each call starts a new subscription and adds it to the set, so repeated refreshes pile up
     * until the set is cleared.
     */
    public void fetchBodyMetric() {

        if (useDefaultType) {
            // Uses the first saved selected type; first() throws if that list is empty, so at
            // least one type must be saved while useDefaultType is true.
            selectType = (String) CollectionsKt.first(BaseApplication.prefs.getSelectedTypes());
        }

        Action1<BodyMetricChartDataSource.ChartData> bodyMetricChartDataAction = new Action1<BodyMetricChartDataSource.ChartData>() {
            @Override
            public void call(BodyMetricChartDataSource.ChartData result) {

                selectedTimeframe = result.timeFrame;
                selectedBodyMetricDefinition = result.definition;
                // Taken as the last (newest) entry of the list; it is null when there are no measurements,
                // and the dialog then opens with no preset value.
                currentMeasurement = CollectionsKt.lastOrNull(result.bodyMetrics);

                view.setTitle(result.definition.name);
                if (result.definition.isEditable) {
                    view.showEditableState();
                } else {
                    view.hideEditableState();
                }

                // An empty string, not null, goes to the view when no measurement exists or the
                // formatter returns null.
                String value = "";
                // The same last entry as currentMeasurement, read again for display.
                BodyMetric bodyMetric = CollectionsKt.lastOrNull(result.bodyMetrics);
                String displayValue = bodyMetric != null ? valueUnitFormatter.format(bodyMetric, result.definition) : null;
                if (displayValue != null) {
                    value = displayValue;
                }
                view.setValue(value);

                // A boxed Float. Null means no difference was given, and it is unboxed for the
                // comparisons below.
                Float delta = result.difference;
                if (delta != null) {
                    String formattedDelta = deltaValueFormatter.format(delta, result.definition);
                    view.setDelta(formattedDelta);
                } else {
                    view.hideDelta();
                }

                // The sign of the delta picks the indicator: for example 1.5 shows an increase,
                // -0.2 a decrease, and both 0 and a missing delta show none.
                if (delta != null) {
                    // A NaN difference is neither above nor below zero, so it gets showNoDelta
                    // even though setDelta has already shown its formatted text.
                    if (delta > 0) {
                        view.showIncreaseIndicator();
                    } else if (delta < 0) {
                        view.showDecreaseIndicator();
                    } else {
                        view.showNoDelta();
                    }
                } else {
                    view.showNoDelta();
                }

                view.showChart(result.summary, result.timeFrame);
                // The track button follows isRequired, not isEditable, so a metric can be editable
                // and still have no track button.
                if (result.definition.isRequired) {
                    view.showTrackButton();
                } else {
                    view.hideTrackButton();
                }

                // An empty summary shows the no-data state in place of the timeframe; the chart is
                // still passed the empty summary just before.
                if (result.summary.isEmpty()) {
                    view.showNoData();
                } else {
                    // selectedTimeframe was just set from result.timeFrame, so this is the
                    // result's own timeframe.
                    view.showTimeframe(selectedTimeframe);
                }

                // Only the overview card type switches layout; other types keep the layout they
                // already have.
                if(cardType == ProgressCard.CardType.PROGRESS_OVERVIEW) {
                    view.showOverviewLayout();
                }

                // accentColor must be set. The color is pushed on every result, after all other
                // view calls.
                view.setAccentColor(accentColor.getColor());
            }
        };
        // The definition for selectType is loaded first, then its chart data, so selectType must
        // be set before this point.
        Single definitionSingle = Single.create(new DefinitionResolver<>(model, selectType));
        // flatMap runs the mapper only after the definition resolves. Its chart data is the single
        // value the action receives.
        Single chartDataSingle = definitionSingle.flatMap(new DefinitionTimeFrameMapper<>(model));
        // The subscription comes back at once and is added to the set, so the set can cancel a
        // load still in flight.
        Subscription subscription = ViewUtils.subscribeWithAction(ViewUtils.applySchedulers(chartDataSingle), bodyMetricChartDataAction);
        subscriptions.add(subscription);
    }

    /**
     * Each result calls these in a fixed order: title, edit state, value, delta text, indicator,
     * chart, track button, data state, layout, then accent color.
     */
    public interface View {
        void close();

        void hideEditableState();

        void showNoDelta();

        void showTimeframe(TimeFrame timeFrame);

        void setAccentColor(int color);

        void showIncreaseIndicator();

        void setTitle(String title);

        void hideDelta();

        void showDecreaseIndicator();

        void setValue(String value);

        void setDelta(String delta);

        void showNoData();

        void showTrackButton();

        void hideTrackButton();

        void showOverviewLayout();

        void showChart(BodyMetricSummary summary, TimeFrame timeFrame);

        void showEditableState();
    }

}
