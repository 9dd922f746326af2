package torvetor.presenter;

import app.navigation.ActivityNavigator;

import torvetor.item.TorveTorItem;

/**
 * Opens the group screen for the tapped item.
 */
public final class TorveTorItemClickAction<T> implements z2.t.b {
    public final TorveTorPresenter presenter;

    @Override
    public void call(Object o) {
        // Only TorveTorItem emissions are accepted; other types fail the cast.
        TorveTorItem item = (TorveTorItem) o;
        ActivityNavigator navigator = this.presenter.navigator;

        navigator.openGroup(item.groupId);
    }

    public TorveTorItemClickAction(TorveTorPresenter torveTorPresenter) {
        super();
        this.presenter = torveTorPresenter;
    }
}
