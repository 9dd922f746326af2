/*
 * Deletes cached clubs through a ClubDataMapper and reports to a ResetAction of type CLUB. It then
 * passes the "primary_club." prefix to AppConfig.clearPrefix.
 */
package app.cache.clean.feature;

import platform.app.common.BaseApplication;
import app.AppConfig;
import app.cache.clean.CleanTask;
import app.database.club.ClubRepository;
import app.database.club.operation.ClubDataMapper;
import app.sync2.ClubType;
import app.sync2.ResetAction;
import app.util.helpers.CommonHelpers;

import z2.j;
import z2.p;

public class CleanClubs extends CleanTask {

  public ClubRepository clubMapper;

  public void call(p<? super Long> singleSubscriber) {
    ResetAction resetAction = new ResetAction(singleSubscriber, "clean clubs", ClubType.CLUB);
    if (this.clubMapper != null) {
      ClubDataMapper clubDataMapper = new ClubDataMapper();
      j deleteAll = clubDataMapper.get();
      CommonHelpers.registerObserver(deleteAll, resetAction);
      // This runs after registerObserver returns, not from the observer.
      AppConfig.clearPrefix(BaseApplication.AppContext.preferences, "primary_club.");
      return;
    }
    // With clubMapper unset, nothing is deleted or cleared and the method throws.
    throw null;
  }
}
