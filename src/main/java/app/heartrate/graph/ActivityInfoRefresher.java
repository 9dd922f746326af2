/*
 * Callback that ignores its count, shows whatever activity info the presenter holds at call time
 * and then refreshes the view, reading both from the presenter each time it runs.
 */
package app.heartrate.graph;

import app.activity.info.ActivityInfo;
import app.heartrate.view.HeartRateView;

import z2.t.Action1;

public final class ActivityInfoRefresher<T> implements Action1<Integer> {
    public final HeartRatePresenter presenter;

    @Override
    public void call(Integer count) {
        HeartRateView view = presenter.view;
        ActivityInfo activityInformation = presenter.activityInformation;
        view.showActivityInfo(activityInformation);
        presenter.view.refresh();
    }

    public ActivityInfoRefresher(HeartRatePresenter presenter) {
        this.presenter = presenter;
    }
}
