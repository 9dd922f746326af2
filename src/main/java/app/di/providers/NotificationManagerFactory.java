/*
 * Looks up the notification system service from the module's Context on each get() and casts it to
 * NotificationManager; a missing service is not passed on as null but makes
 * Preconditions.checkNotNull throw a NullPointerException.
 */
package app.di.providers;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Preconditions;

public final class NotificationManagerFactory implements javax.inject.Provider {
    public final ApplicationModule module;

    public NotificationManagerFactory(ApplicationModule applicationModule) {
        this.module = applicationModule;
    }

    @Override // javax.inject.Provider
    public Object get() {
        NotificationManager notificationManager = (NotificationManager) this.module.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Preconditions.checkNotNull(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
        return notificationManager;
    }
}
