/*
 * Runs the joined-groups download as one sync task: the subscriber wraps the downloader in a new
 * source and gives it a GroupsSyncFinishedAction and an ApiErrorHandler, which share the caller's
 * subscriber. The finished action reaches syncBus through getSyncTask, so syncBus must be set
 * before that action runs.
 */
package app.sync.groups;

import app.sync2.ApiErrorHandler;
import app.sync2.SyncBus;
import app.sync2.task.BaseSyncTask;

import z2.j;
import z2.p;

public class JoinedGroupsSyncTask extends BaseSyncTask {

  public JoinedGroupsDownloader downloader;
  public SyncBus syncBus;

  public class JoinedGroupsSubscriber implements j.f {

    /** Gives the finished action access to the enclosing sync task. */
    public JoinedGroupsSyncTask getSyncTask() {
      return JoinedGroupsSyncTask.this;
    }

    @Override public void call(Object o) {
      p singleSubscriber = (p) o;
      GroupsSyncFinishedAction groupsSyncFinishedAction = new GroupsSyncFinishedAction(this, singleSubscriber, "joined groups sync task finished");
      ApiErrorHandler apiErrorHandler = new ApiErrorHandler(singleSubscriber);
      new j<>(downloader).k(groupsSyncFinishedAction, apiErrorHandler);
    }
  }
}
