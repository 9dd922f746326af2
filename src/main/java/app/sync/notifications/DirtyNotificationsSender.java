/*
 * Pushes locally changed notifications to the server. call selects the rows of the notification
 * table whose dirty column is 1, maps the cursor to NotificationItems, and hands the list to
 * DirtyNotificationsMapper. The outcome goes to a TimedAction and an ApiErrorHandler built on the
 * same subscriber. The mapper sends one DirtyNotificationRequest per item, carrying its id and its
 * read and clicked flags, and gives all the calls to notificationsApi.combine.
 */
package app.sync.notifications;

import app.data.errors.ApiException;
import app.database.query.CursorListMapper;
import app.database.query.QueryBuilder;
import app.model.notification.NotificationItem;
import app.network.notifications.api.NotificationsApi;
import app.network.notifications.body.NotificationData;
import app.network.notifications.request.DirtyNotificationRequest;
import app.repository.notifications.DirtyNotificationsRepository;
import app.repository.notifications.NotificationsMapper;
import app.sync2.ApiErrorHandler;
import app.sync2.TimedAction;
import app.util.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import z2.j;
import z2.p;
import z2.t.g;

public class DirtyNotificationsSender implements j.f {

  public NotificationsApi notificationsApi;
  public NotificationsMapper groupsMapper;
  public DirtyNotificationsRepository dirtyNotificationsRepository;

  @Override
  public void call(Object o) {
    p singleSubscriber = (p) o;
    TimedAction action = new TimedAction(singleSubscriber, "dirty notifications updated");
    ApiErrorHandler errorHandler = new ApiErrorHandler(singleSubscriber);
    DirtyNotificationsRepository repository = dirtyNotificationsRepository;
    if (repository == null) {
      throw null;
    }
    QueryBuilder query = CommonHelpers.newRequestBuilder();
    query.addList("FROM", "notification");
    CommonHelpers.buildSingleFromDetails(CommonHelpers.buildRequestWithInt(query, "WHERE", "dirty", 1))
        .d(new CursorListMapper<>(repository.cursorMapper))
        .b(new DirtyNotificationsMapper())
        .k(action, errorHandler);
  }

  public class DirtyNotificationsMapper implements g {
    @Override
    public Object call(Object o) {
      List notificationItems = (List) o;
      List<j<?>> callList = new ArrayList<>();
      // Each item gets its own request, so three dirty rows lead to three calls being combined.
      for (int i = 0; i < notificationItems.size(); i++) {
        NotificationItem item = (NotificationItem) notificationItems.get(i);
        NotificationsApi api = notificationsApi;
        if (api.mapper == null) {
          throw null;
        }
        NotificationData notificationData = new NotificationData(item.id, item.isRead, item.isClicked);
        DirtyNotificationRequest request = new DirtyNotificationRequest(notificationData);
        final j<?> notificationUpdateCall = api.apiClient.execute(request)
          .b(sent -> groupsMapper.markAsSynced(item))
          .g(error -> {
            // A client-side ApiException counts as done and marks the item synced, as a success
            // does; any other failure leaves the item unmarked, and the call yields j.c(0) instead
            // of the error.
            if (error instanceof ApiException) {
              ApiException apiException = (ApiException) error;
              if (apiException.isClientError()) {
                return groupsMapper.markAsSynced(item);
              }
            }
            return j.c(0);
          });
        callList.add(notificationUpdateCall);
      }
      return notificationsApi.combine(callList);
    }
  }
}
