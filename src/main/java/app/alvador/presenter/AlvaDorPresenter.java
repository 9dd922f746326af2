/*
 * Keeps the summary's options, tracker and view in public fields that are set from outside, and
 * passes the loading state on to the view.
 */
package app.alvador.presenter;

import app.alvador.option.AlvaDorOption;
import app.feature.tracking.event.AnalyticsTracker;

import java.util.List;

/**
 * Presenter of the training summary: holds its options, the tracker and the view.
 */
public final class AlvaDorPresenter {
    public List<AlvaDorOption> options;
    public AnalyticsTracker firebaseAnalyticsInteractor;
    public AlvaDorView view;

    /**
     * view must be assigned first, or this throws a NullPointerException.
     */
    public final void setLoading(boolean loading) {
        view.showLoading(loading);
    }

    public interface AlvaDorView {
        void shareTraining();

        void showLoading(boolean loading);
    }
}
