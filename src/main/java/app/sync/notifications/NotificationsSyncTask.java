/*
 * Runs the notification sync, pushing dirty notifications and downloading new ones.
 * syncNotifications wraps NotificationsSubscriber, whose call turns the sender and the downloader
 * into sources, with the sender listed first. It gives the combined result an ApiErrorHandler and
 * a TimedAction, both built on the same subscriber.
 */
package app.sync.notifications;

import app.sync2.ApiErrorHandler;
import app.sync2.TimedAction;
import app.sync2.task.BaseSyncTask;
import app.util.helpers.CommonHelpers;

import rx.schedulers.Schedulers;

import z2.j;
import z2.p;
import z2.t.g;
import z2.x.t;

public class NotificationsSyncTask extends BaseSyncTask {

  public DirtyNotificationsSender notificationsSender;
  public NotificationsDownloader notificationsDownloader;

  public j<Number> syncNotifications() {
    return new j<>(new NotificationsSubscriber());
  }

  public class NotificationsSubscriber implements j.f {

    @Override public void call(Object o) {
      p singleSubscriber = (p) o;
      // Each source goes through the t.c hook when one is set.
      j.f senderSource = notificationsSender;
      // t.c is read again for each source, right before that source is wrapped.
      g<j.f, j.f> senderHook = t.c;
      j.f hookedSender = senderHook != null ? senderHook.call(senderSource) : senderSource;
      j.f downloaderSource = notificationsDownloader;
      g<j.f, j.f> downloaderHook = t.c;
      j.f hookedDownloader = downloaderHook != null ? downloaderHook.call(downloaderSource) : downloaderSource;
      z2.f.c(z2.f.d(new Object[] {
              CommonHelpers.createFlowableFromSource(hookedSender),
              CommonHelpers.createFlowableFromSource(hookedDownloader),
      }))
      .m(Schedulers.io())
      .i(Schedulers.io())
      .l(
              z2.t.e.a,
              new ApiErrorHandler(singleSubscriber),
              new TimedAction(singleSubscriber, "notification sync task finished"));
    }
  }
}
