/*
 * Holds the progress overview's view, analytics tracker, navigator and selected-page flag, and
 * reports which page is on screen.
 */
package app.progress.overview.presenter;

import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.Screen;
import velrato.android.common.structure.presentation.base.BasePresenter;
import app.navigation.ActivityNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressOverviewPresenter extends BasePresenter {
    public ProgressOverviewView view;

    public AnalyticsTracker analyticsInteractor;

    public ActivityNavigator router;

    /**
     * Set by ProgressPageChangeListener; its default of false maps to the overview screen.
     */
    public boolean isBodyCompositionSelected;

    /**
     * Reads the flag at call time, so it should be called after the flag is updated; an unset
     * tracker throws UninitializedPropertyAccessException.
     */
    public void trackSelectedTab() {
        Screen screen = isBodyCompositionSelected ? Screen.PROGRESS_BODY_COMPOSITION : Screen.PROGRESS_OVERVIEW;
        AnalyticsTracker analyticsInteractor = this.analyticsInteractor;
        if (analyticsInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
            throw null;
        }
        analyticsInteractor.trackScreen(screen);
    }

    public interface ProgressOverviewView {
        void showBodyComposition();
        void showOverview();
        boolean isEmpty();
        void showError();
    }
}
