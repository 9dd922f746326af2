/*
 * Shows the heart-rate result of one stored activity: a header built from the activity info, a bar
 * graph of the readings, their minimum, maximum and average, and a play/pause button. load runs a
 * chain on the presenter: it loads the activity info, falls back to another source, stores and
 * renders the info, loads the readings and turns them into graph entries. The entries are then
 * handed to a GraphEntriesConsumer, and the not-found text goes into the summary field. Every
 * chain is added to presenter.subscriptions, which onDestroy and refresh clear; refresh then runs
 * load again from the start.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.activity.info.ActivityInfo;
import app.common.dialog.text.DescriptionDialog;
import app.common.graph.entry.GraphEntry;
import app.di.ComponentProvider;
import app.heartrate.graph.DialogCallbacks;
import app.heartrate.graph.GraphEntriesConsumer;
import app.heartrate.graph.HeartRatePresenter;
import app.heartrate.model.HeartRate;
import app.heartrate.view.HeartRateView;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.R;
import velrato.android.common.structure.presentation.base.BaseActivity;
import z2.s.b.AndroidSchedulers;

/**
 * The heart-rate result of one activity (extra_activity_local_id): its title, type, duration and
 * kcal, the readings as a graph with their minimum, maximum and average. The readings are the
 * stored session, else the server's (then stored).
 */
public class HeartRateMeasurementActivity extends BaseActivity implements HeartRateView {
    public static final String EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id";

    public HeartRatePresenter presenter;
    /**
     * Read once in onCreate; 0 when the extra is absent. load and the info fallback both use it.
     */
    private long localId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_measurement);
        // The inject call sets the presenter, which is why it must run before presenter.view is
        // assigned below.
        ComponentProvider.getComponent(this).activityComponent(this).inject(this);
        presenter.view = this;
        localId = getIntent().getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, 0L);
        this.<Button>findViewById(R.id.play_pause_button).setOnClickListener(v -> presenter.togglePaused());
        this.<Button>findViewById(R.id.legend_button).setOnClickListener(v -> {
            DescriptionDialog dialog = presenter.dialogFactory.createDescriptionDialog(R.string.heart_rate_legend_title,
                    getString(R.string.heart_rate_legend_text), android.R.string.ok);
            // The dialog's callbacks go back to the presenter.
            dialog.setDialogListener(new DialogCallbacks(presenter));
            dialog.show();
        });
        load();
    }

    @Override
    protected void onDestroy() {
        presenter.subscriptions.clear();
        super.onDestroy();
    }

    private void load() {
        GraphEntriesConsumer consumer = new GraphEntriesConsumer(presenter);
        // Each step takes the previous step's result, so the order matters: the info is stored and
        // rendered before the readings are requested.
        presenter.subscriptions.add(((z2.Observable) presenter.model.loadActivityInfo(localId))
                .b(presenter.model.new ActivityInfoFallback(localId))
                .d(presenter.new ActivityInfoStorer())
                .d(presenter.new ActivityInfoRenderer())
                .b(presenter.new GraphEntriesLoader())
                .d(heartRates -> toGraphEntries((List<HeartRate>) heartRates))
                .e(AndroidSchedulers.mainThread())
                .k(entries -> consumer.invoke((List<GraphEntry>) entries), error -> setSummary(getString(R.string.heart_rate_not_found))));
    }

    /** One point per reading: seconds since the first reading, beats per minute. */
    private static List<GraphEntry> toGraphEntries(List<HeartRate> heartRates) {
        List<GraphEntry> entries = new ArrayList<>();
        // An empty list yields an empty graph; the fallback start of 0 is never used, because the
        // loop does not run.
        long start = heartRates.isEmpty() ? 0L : heartRates.get(0).timestamp.getMillis();
        for (HeartRate heartRate : heartRates) {
            // Example: readings at 5000 ms and 7500 ms become x values 0 and 2.5.
            entries.add(new GraphEntry((heartRate.timestamp.getMillis() - start) / 1000f, heartRate.value));
        }
        return entries;
    }

    @Override
    public void setTitle(String title) {
        this.<TextView>findViewById(R.id.title_view).setText(title);
    }

    @Override
    public void setSubtitle(Type type) {
        this.<TextView>findViewById(R.id.subtitle_view).setText(
                type == Type.CARDIO ? R.string.heart_rate_type_cardio : R.string.heart_rate_type_strength);
    }

    @Override
    public void setSummary(String summary) {
        this.<TextView>findViewById(R.id.summary_view).setText(summary);
    }

    @Override
    public void setMinimum(int minimum) {
        this.<TextView>findViewById(R.id.minimum_view).setText(String.valueOf(minimum));
    }

    @Override
    public void setMaximum(int maximum) {
        this.<TextView>findViewById(R.id.maximum_view).setText(String.valueOf(maximum));
    }

    @Override
    public void setAverage(int average) {
        this.<TextView>findViewById(R.id.average_view).setText(String.valueOf(average));
    }

    @Override
    public void setMinimumLabel(int minimum) {
        this.<TextView>findViewById(R.id.minimum_label).setText(getString(R.string.heart_rate_minimum_label, minimum));
    }

    /** One bar per reading, its height in proportion to the highest reading. */
    @Override
    public void setGraphEntries(List<GraphEntry> entries) {
        LinearLayout graph = findViewById(R.id.heart_rate_graph);
        graph.removeAllViews();
        // Starts at 1, so an empty list or readings all at or below 1 never cause a division by
        // zero.
        float highest = 1f;
        for (GraphEntry entry : entries) {
            highest = Math.max(highest, entry.value);
        }
        int height = getResources().getDimensionPixelSize(R.dimen.heart_rate_graph_height);
        for (GraphEntry entry : entries) {
            View bar = new View(this);
            bar.setBackgroundColor(Color.RED);
            // Zero width with weight 1 gives every bar an equal share of the width. Example:
            // readings 60 and 120 in a 200 px graph give bars of 100 px and 200 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, Math.round(height * entry.value / highest), 1f);
            // The bars stand on the bottom edge, so shorter readings rise from the same baseline.
            params.gravity = Gravity.BOTTOM;
            graph.addView(bar, params);
        }
    }

    @Override
    public void showPlayButton() {
        this.<Button>findViewById(R.id.play_pause_button).setText(R.string.heart_rate_play);
    }

    @Override
    public void showPauseButton() {
        this.<Button>findViewById(R.id.play_pause_button).setText(R.string.heart_rate_pause);
    }

    @Override
    public void showActivityInfo(ActivityInfo activityInfo) {
        // A null info is ignored and the current header stays as it is.
        if (activityInfo != null) {
            presenter.new ActivityInfoRenderer().call(activityInfo);
        }
    }

    @Override
    public void refresh() {
        // The running chain is cleared first, so an earlier result cannot arrive after the new
        // one.
        presenter.subscriptions.clear();
        load();
    }
}
