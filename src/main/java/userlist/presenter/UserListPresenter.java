/*
 * Subclasses supply the page source and the screen tracking. bindView starts paging, and each
 * loadNextPage asks for PAGE_SIZE users from the current offset and appends them in the view.
 */
package userlist.presenter;

import app.rx.ViewUtils;
import userlist.item.UserListItem;

import java.util.List;

import z2.j;

/**
 * Pages through a list of users: each page asks for the next limit users from the offset reached.
 */
public abstract class UserListPresenter<V extends UserListPresenter.UserListView> {
    public static final int PAGE_SIZE = 20;

    public V userListView;
    public int offset;
    public final z2.a0.b subscriptions = new z2.a0.b();

    public abstract j<List<UserListItem>> loadMembers(int offset, int limit);

    public abstract void trackScreen();

    /** Shows the view its first page. */
    public void bindView(V view) {
        this.userListView = view;
        trackScreen();
        loadNextPage();
    }

    public void loadNextPage() {
        final int pageOffset = offset;
        // The offset advances before the request, so a second call while one is pending asks for
        // the next page: offsets 0, 20, 40.
        offset += PAGE_SIZE;
        subscriptions.a(ViewUtils.wrapRequest(loadMembers(pageOffset, PAGE_SIZE)).k(
                items -> userListView.addItems(items),
                error -> {
                    // On failure the offset goes back to this page's start, so the next call asks
                    // for the same page again.
                    offset = pageOffset;
                    userListView.showError();
                }));
    }

    public interface UserListView {
        void addItems(List<UserListItem> items);

        void showError();
    }
}
