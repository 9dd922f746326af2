/*
 * Downloads the groups the current user has joined and saves them. call requests the groups for
 * the user id from GroupsRepository and passes the fetched list to GroupsMapper. It then gives k a
 * ClubTimestampAction for GROUPS and an ApiErrorHandler, both built on the same subscriber.
 * GroupsMapper runs GroupsDatabase first and then attaches GroupMappingFunc, which reaches
 * groupsStore through getDownloader.
 */
package app.sync.groups;

import app.data.api.error.groups.repository.GroupsRepository;
import app.data.api.error.groups.request.GroupsRequest;
import app.repository.groups.GroupsStore;
import app.repository.groups.operation.GroupsDatabase;
import app.sync2.ApiErrorHandler;
import app.sync2.ClubTimestampAction;
import app.sync2.ClubType;

import java.util.List;

import z2.j;
import z2.p;
import z2.t.g;

public class JoinedGroupsDownloader implements j.f {

  public GroupsRepository groupsRepository;
  public GroupsStore groupsStore;

  @Override public void call(Object o) {
    p singleSubscriber = (p) o;
    ClubTimestampAction action = new ClubTimestampAction(singleSubscriber, "joined groups downloaded", ClubType.GROUPS);
    ApiErrorHandler errorHandler = new ApiErrorHandler(singleSubscriber);
    long userId = groupsRepository.userDetails.getUserId();
    groupsRepository.fetchGroups(new GroupsRequest(userId))
        .b(new GroupsMapper())
        .k(action, errorHandler);
  }

  public class GroupsMapper implements g {

    /** Gives the mapping function access to the enclosing downloader. */
    public JoinedGroupsDownloader getDownloader() {
      return JoinedGroupsDownloader.this;
    }

    @Override public Object call(Object o) {
      List groups = (List) o;
      GroupMappingFunc mappingFunc = new GroupMappingFunc(this, groups);
      if (groupsStore == null) {
        throw null;
      }
      // GroupMappingFunc ignores what GroupsDatabase yields and writes only the list captured
      // above.
      return new GroupsDatabase().execute().b(mappingFunc);
    }
  }
}
