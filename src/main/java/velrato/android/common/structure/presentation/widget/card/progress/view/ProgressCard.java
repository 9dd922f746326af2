/*
 * Inflates the card layout into itself and implements the presenter's view interface as plain text
 * and visibility changes on the inflated views. bind wires the card to a BodyMetricCardPresenter:
 * it makes itself the presenter's view, hooks up the track button and the card tap, and asks the
 * presenter to fetch last. Every view callback therefore arrives after the listeners are in place.
 * The card tap is switched off in bind and turned on only by showOverviewLayout, so tapping the
 * card does nothing until the presenter asks for the overview layout.
 */
package velrato.android.common.structure.presentation.widget.card.progress.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.progress.bodymetric.dialog.BodyMetricCardPresenter;
import app.progress.bodymetric.dialog.BodyMetricSelectedAction;
import app.bodymetric.action.BodyMetricPicker;
import velrato.android.common.R;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.BodyMetricSummary;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.TimeFrame;

/**
 * A card with one body metric: its name, last value, change over the time frame, chart and a
 * button to track a new value. Its presenter fills it.
 */
public class ProgressCard extends FrameLayout implements BodyMetricCardPresenter.View {

    public enum CardType {
        PROGRESS_DETAIL,
        PROGRESS_OVERVIEW
    }

    private final TextView title;
    private final TextView value;
    private final TextView delta;
    private final TextView deltaIndicator;
    private final ProgressChartView chart;
    private final TextView noData;
    private final TextView timeframe;
    private final TextView trackButton;

    public ProgressCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_progress_card, this, true);
        title = findViewById(R.id.card_title);
        value = findViewById(R.id.card_value);
        delta = findViewById(R.id.card_delta);
        deltaIndicator = findViewById(R.id.delta_indicator);
        chart = findViewById(R.id.card_chart);
        noData = findViewById(R.id.card_no_data);
        timeframe = findViewById(R.id.card_timeframe);
        trackButton = findViewById(R.id.track_button);
    }

    /**
     * Shows the presenter's metric: the track button picks the card's definition and opens the
     * entry dialog for it; an overview card opens the metric's detail list when tapped.
     */
    public void bind(final BodyMetricCardPresenter presenter, final BodyMetricPicker picker) {
        // Set before fetchBodyMetric so the presenter has a view to report to.
        presenter.view = this;
        // The definition is read when the button is tapped, not at bind time, so it follows the
        // presenter's current selection.
        trackButton.setOnClickListener(v -> picker.pickBodyMetric(presenter.selectedBodyMetricDefinition, new BodyMetricSelectedAction(presenter)));
        setOnClickListener(v -> presenter.navigator.openProgressDetail(presenter.selectedBodyMetricDefinition.key));
        // setOnClickListener makes the view clickable, so clickability is switched off right
        // after; showOverviewLayout turns it back on.
        setClickable(false);
        // Last, because its results may come back at once through this card's methods.
        presenter.fetchBodyMetric();
    }

    @Override
    public void close() {
        // GONE, so the card also gives up its space in the list.
        setVisibility(View.GONE);
    }

    @Override
    public void hideEditableState() {
        // The button stays visible but cannot be tapped; hideTrackButton removes it instead.
        trackButton.setEnabled(false);
    }

    @Override
    public void showEditableState() {
        trackButton.setEnabled(true);
    }

    @Override
    public void showNoDelta() {
        // Empty text clears the arrow but keeps the view in the layout.
        deltaIndicator.setText("");
    }

    @Override
    public void showIncreaseIndicator() {
        deltaIndicator.setText(R.string.progress_increase_indicator);
    }

    @Override
    public void showDecreaseIndicator() {
        deltaIndicator.setText(R.string.progress_decrease_indicator);
    }

    @Override
    public void showTimeframe(TimeFrame timeFrame) {
        // Undoes showNoData: the no-data text goes, and the chart and time frame label come back.
        noData.setVisibility(View.GONE);
        chart.setVisibility(View.VISIBLE);
        timeframe.setText(timeFrame.name);
        timeframe.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAccentColor(int color) {
        // One accent colour is shared by the chart line and the track button text.
        chart.setLineColor(color);
        trackButton.setTextColor(color);
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void hideDelta() {
        delta.setVisibility(View.GONE);
    }

    @Override
    public void setValue(String value) {
        this.value.setText(value);
    }

    @Override
    public void setDelta(String delta) {
        this.delta.setText(delta);
        // Shows the delta view again after hideDelta.
        this.delta.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        chart.setVisibility(View.GONE);
        timeframe.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTrackButton() {
        trackButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTrackButton() {
        trackButton.setVisibility(View.GONE);
    }

    @Override
    public void showOverviewLayout() {
        setClickable(true);
    }

    @Override
    public void showChart(BodyMetricSummary summary, TimeFrame timeFrame) {
        // The chart's x axis starts at the time frame's start in milliseconds; ProgressChartView
        // falls back to the earliest point when that is zero or less.
        chart.setSummary(summary, timeFrame.startTime.getMillis());
    }
}
