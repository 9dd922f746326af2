/*
 * Builds a training summary from the duration and exercise count passed in its intent and shares
 * it as text. createIntent packs the extras. onCreate gives the presenter this view, an
 * AnalyticsTracker and a list of two options, both checked, and adds one AlvaDorItemView per
 * option. The share and image buttons get ShareClickListener and SetLoadingOnClick with this
 * activity. shareTraining and showLoading are the view methods reachable through it.
 */
package velrato.android.virtuagym.structure.presentation.screen.training.summary.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.alvador.option.AlvaDorOption;
import app.alvador.presenter.AlvaDorPresenter;
import app.alvador.view.AlvaDorItemView;
import app.alvador.view.SetLoadingOnClick;
import app.alvador.view.ShareClickListener;
import app.common.view.ViewUtils;
import app.feature.tracking.event.AnalyticsTracker;

import java.util.ArrayList;

import velrato.android.virtuagym.pro.sweatequityfit.R;

/**
 * Training summary: one switch row per option; share sends the checked options through the
 * system's chooser.
 */
public final class AlvaDorActivity extends AppCompatActivity implements AlvaDorPresenter.AlvaDorView {
    public static final String EXTRA_DURATION = "extra_duration";
    public static final String EXTRA_ACTIVITY_COUNT = "extra_activity_count";

    private final AlvaDorPresenter presenter = new AlvaDorPresenter();

    /**
     * Callers must use these keys. onCreate reads the duration as a string and the count as an int
     * that defaults to 0.
     */
    public static Intent createIntent(Context context, String duration, int activityCount) {
        return new Intent(context, AlvaDorActivity.class)
                .putExtra(EXTRA_DURATION, duration)
                .putExtra(EXTRA_ACTIVITY_COUNT, activityCount);
    }

    public AlvaDorPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_summary);
        presenter.view = this;
        presenter.firebaseAnalyticsInteractor = new AnalyticsTracker(this);
        // A new list is built on each onCreate, so both options start checked again after the
        // activity is recreated.
        presenter.options = new ArrayList<>();
        presenter.options.add(new AlvaDorOption(getString(R.string.training_summary_duration),
                getIntent().getStringExtra(EXTRA_DURATION), "", true));
        // The count becomes text, e.g. 12 gives "12", and a missing extra gives "0".
        presenter.options.add(new AlvaDorOption(getString(R.string.training_summary_exercises),
                String.valueOf(getIntent().getIntExtra(EXTRA_ACTIVITY_COUNT, 0)), "", true));
        LinearLayout list = findViewById(R.id.training_summary_options);
        // Rows are added in list order, and the shared text keeps that same order.
        for (AlvaDorOption option : presenter.options) {
            list.addView(new AlvaDorItemView(this, option, changed -> y1.o.a));
        }
        ViewUtils.setOnClick(findViewById(R.id.training_summary_share), new ShareClickListener(this));
        ViewUtils.setOnClick(findViewById(R.id.training_summary_image), new SetLoadingOnClick(this));
    }

    @Override
    public void shareTraining() {
        // Only checked options are written, one line each as title, colon and value, e.g.
        // "Duration: 45 min". A null value writes nothing after the colon.
        StringBuilder text = new StringBuilder();
        for (AlvaDorOption option : presenter.options) {
            if (option.checked) {
                text.append(option.title).append(": ").append(option.value == null ? "" : option.value).append('\n');
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        startActivity(Intent.createChooser(send, getString(R.string.training_summary_share)));
    }

    @Override
    public void showLoading(boolean loading) {
        // GONE also frees the space the indicator took.
        findViewById(R.id.training_summary_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
