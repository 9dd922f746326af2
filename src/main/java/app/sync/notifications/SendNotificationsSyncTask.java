/*
 * Pushes dirty notifications without downloading any, unlike NotificationsSyncTask. The
 * subscriber's call wraps the DirtyNotificationsSender in a new source, runs it with
 * Schedulers.io() given to both l and e, and passes a TimedAction and an ApiErrorHandler built on
 * the caller's subscriber.
 */
package app.sync.notifications;

import app.sync2.ApiErrorHandler;
import app.sync2.TimedAction;
import app.sync2.task.BaseSyncTask;

import com.crashlytics.android.Crashlytics;

import kotlin.jvm.internal.Intrinsics;
import rx.schedulers.Schedulers;


import z2.j;
import z2.p;

public final class SendNotificationsSyncTask extends BaseSyncTask {

  public DirtyNotificationsSender sendDirtyNotifications;

  public final class SendNotificationsSubscriber implements j.f {

    @Override public void call(Object o) {
      p singleSubscriber = (p) o;
      // A null subscriber fails through checkNotNullParameter before anything is logged.
      if (singleSubscriber == null) {
        Intrinsics.checkNotNullParameter(null, "singleSubscriber");
        throw null;
      }
      Crashlytics.log("Run send notifications sync task");
      TimedAction timedAction = new TimedAction(singleSubscriber, "send notifications sync task finished");
      ApiErrorHandler apiErrorHandler = new ApiErrorHandler(singleSubscriber);
      DirtyNotificationsSender sendDirtyNotifications = SendNotificationsSyncTask.this.sendDirtyNotifications;
      // sendDirtyNotifications must be assigned before call; otherwise an uninitialized-property
      // exception is thrown and no request is made.
      if (sendDirtyNotifications == null) {
        Intrinsics.throwUninitializedPropertyAccessException("sendDirtyNotifications");
        throw null;
      }
      new j<>(sendDirtyNotifications)
          .l(Schedulers.io())
          .e(Schedulers.io())
          .k(timedAction, apiErrorHandler);
    }
  }
}
