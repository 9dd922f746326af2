/*
 * Runs after the groups download: its call ignores its input, upserts the group list it was built
 * with, and returns the result of GroupsUpsert.execute.
 */
package app.sync.groups;

import app.repository.groups.GroupsStore;
import app.repository.groups.operation.GroupsUpsert;

import java.util.List;

import z2.t.g;

public class GroupMappingFunc implements g {
  public final List groups;
  public final JoinedGroupsDownloader.GroupsMapper owner;

  public GroupMappingFunc(JoinedGroupsDownloader.GroupsMapper owner, List list) {
    this.owner = owner;
    this.groups = list;
  }

  @Override
  public Object call(Object o) {
    // A missing groupsStore on the downloader stops the upsert with an exception.
    GroupsStore groupsStore = this.owner.getDownloader().groupsStore;
    if (groupsStore == null) {
      throw null;
    }
    return new GroupsUpsert(this.groups).execute();
  }
}
