/*
 * Downloads the user's notifications and stores them split by archive state. call executes a
 * NotificationsRequest, parses the body with the API's responseParser, maps it to entities with
 * the API's mapper, and passes the resulting list to NotificationsPartitioner. A
 * NotificationSyncAction for NOTIFICATION and an ApiErrorHandler receive the outcome. The
 * partitioner writes archived items with ArchivedNotificationsOperation and the rest with
 * NormalNotificationsOperation, and joins the two through j.p.
 */
package app.sync.notifications;

import app.android.common.core.data.api.mapping.MapToEntitiesFunc;
import app.api.parse.ParseFunc;
import app.model.notification.NotificationItem;
import app.network.notifications.api.NotificationsApi;
import app.network.notifications.request.NotificationsRequest;
import app.repository.notifications.NotificationsMapper;
import app.repository.notifications.operation.ArchivedNotificationsOperation;
import app.repository.notifications.operation.NormalNotificationsOperation;
import app.sync.action.NotificationSyncAction;
import app.sync.action.SocialUpdateType;
import app.sync2.ApiErrorHandler;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import z2.j;
import z2.p;
import z2.t.g;

public class NotificationsDownloader implements j.f {

  public NotificationsApi notificationsApi;
  public NotificationsMapper notificationsMapper;

  @Override
  public void call(Object o) {
    p singleSubscriber = (p) o;
    NotificationSyncAction action = new NotificationSyncAction(singleSubscriber, "notifications downloaded", SocialUpdateType.NOTIFICATION);
    ApiErrorHandler errorHandler = new ApiErrorHandler(singleSubscriber);
    NotificationsApi api = notificationsApi;
    if (api == null) {
      throw null;
    }
    NotificationsRequest request = new NotificationsRequest();
    api.apiClient.execute(request)
        .d(new ParseFunc<>(api.responseParser))
        .d(new MapToEntitiesFunc<>(api.mapper))
        .b(new NotificationsPartitioner())
        .k(action, errorHandler);
  }

  public class NotificationsPartitioner implements g {
    @Override
    public Object call(Object o) {
      List notificationItems = (List) o;
      List<NotificationItem> archivedNotifications = new ArrayList<>();
      List<NotificationItem> normalNotifications = new ArrayList<>();
      // Each item lands in exactly one list by isArchived: of five items with two archived, two go
      // to the archived operation and three to the normal one; an empty download gives both
      // operations empty lists.
      for (int i = 0; i < notificationItems.size(); i++) {
        NotificationItem item = (NotificationItem) notificationItems.get(i);
        if (item.isArchived) {
          archivedNotifications.add(item);
        } else {
          normalNotifications.add(item);
        }
      }

      z2.t.e.a emptyAction = z2.t.e.a;

      if (notificationsMapper == null) {
        throw null;
      }
      // The archived operation is created before the normal one and is the first argument to j.p.
      j archivedUpdate = new ArchivedNotificationsOperation(archivedNotifications).execute();
      if (notificationsMapper == null) {
        throw null;
      }
      return j.p(archivedUpdate,
                      new NormalNotificationsOperation(normalNotifications).execute(),
                      new z2.t.d(emptyAction, null))
              .l(Schedulers.io())
              .e(Schedulers.io());
    }
  }
}
