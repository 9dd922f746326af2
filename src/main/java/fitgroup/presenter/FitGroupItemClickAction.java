/*
 * Subscribed to FitGroupRepository.itemsSubject in FitGroupActivity's onResume; the adapter's
 * click lambda passes each tapped group row to that subject.
 */
package fitgroup.presenter;

import app.navigation.ActivityNavigator;

import fitgroup.item.FitGroupItem;

/**
 * Opens the group screen for the tapped item.
 */
public final class FitGroupItemClickAction<T> implements z2.t.b {
    public final FitGroupPresenter presenter;

    @Override
    public void call(Object o) {
        // Only FitGroupItem emissions are accepted; other types fail the cast.
        FitGroupItem item = (FitGroupItem) o;
        // The navigator is read on each call, so it must be set on the presenter before the first
        // tap.
        ActivityNavigator navigator = this.presenter.navigator;

        navigator.openGroup(item.groupId);
    }

    public FitGroupItemClickAction(FitGroupPresenter fitGroupPresenter) {
        super();
        this.presenter = fitGroupPresenter;
    }
}
