/*
 * Finishing action of the joined-groups sync: it tells the owning task's syncBus that GROUPS
 * finished, then runs TimedAction's own call with the subscriber and action name.
 */
package app.sync.groups;

import app.sync2.ClubType;
import app.sync2.TimedAction;

import z2.p;

public class GroupsSyncFinishedAction extends TimedAction {
  public final JoinedGroupsSyncTask.JoinedGroupsSubscriber owner;

  public GroupsSyncFinishedAction(JoinedGroupsSyncTask.JoinedGroupsSubscriber owner, p singleSubscriber, String actionName) {
    super(singleSubscriber, actionName);
    this.owner = owner;
  }

  @Override
  public void call() {
    this.owner.getSyncTask().syncBus.notifySyncFinished(ClubType.GROUPS);
    super.call();
  }
}
