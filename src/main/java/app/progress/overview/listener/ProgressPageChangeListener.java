/*
 * Keeps the progress overview presenter in step with the pager. On each page selection it stores
 * whether the body composition page is showing, switches the view to match and reports the screen
 * to analytics. Scroll callbacks do nothing.
 */
package app.progress.overview.listener;

import androidx.viewpager.widget.ViewPager;

import app.progress.overview.presenter.ProgressOverviewPresenter;
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ProgressOverviewActivity activity;

    public ProgressPageChangeListener(ProgressOverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ProgressOverviewPresenter presenter = activity.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The second page shows the body composition
        presenter.isBodyCompositionSelected = position == 1;
        // Every index other than 1 counts as the overview, so 0 and 2 both call showOverview.
        if (presenter.isBodyCompositionSelected) {
            ProgressOverviewPresenter.ProgressOverviewView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.showBodyComposition();
        } else {
            ProgressOverviewPresenter.ProgressOverviewView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.showOverview();
        }

        // This must run after the flag is set, since trackSelectedTab reads it to pick the screen.
        presenter.trackSelectedTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
