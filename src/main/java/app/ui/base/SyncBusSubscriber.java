/*
 * Sync error callback that SessionActivity subscribes in onResume; each event runs that activity's
 * login check.
 */
package app.ui.base;

import app.data.errors.ApiException;

public final class SyncBusSubscriber<T> implements z2.t.b {
    public final SessionActivity $this_subscribeToSyncBus;

    public SyncBusSubscriber(SessionActivity sessionActivity) {
        this.$this_subscribeToSyncBus = sessionActivity;
    }

    @Override
    public void call(Object event) {
        // Events that are not ApiException make this cast throw; the cast value is otherwise
        // unused.
        ApiException apiException = (ApiException) event;
        SessionActivity.access$verifyLogin(this.$this_subscribeToSyncBus);
    }
}
