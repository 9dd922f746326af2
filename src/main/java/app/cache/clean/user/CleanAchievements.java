/*
 * Runs two deletes inside one WriteOperation and hands the summed row count, passed through
 * ToLongMapper, to the subscriber.
 */
package app.cache.clean.user;

import app.achievements.definition.AchievementDefinitionTable;
import app.achievements.instance.AchievementInstanceTable;
import app.android.common.structure.data.database.operation.WriteOperation;
import app.cache.clean.CleanTask;
import app.cache.clean.sql.ToLongMapper;

import z2.j;
import z2.p;

/**
 * Deletes the achievements and the user's progress in them, so the next user starts without the
 * last one's; emits the deleted row count. The achievement sync step reads them again.
 */
public class CleanAchievements extends CleanTask {

  public void call(p<? super Long> singleSubscriber) {
    j deleteAll = new WriteOperation() {
      @Override
      public int execute() {
        // A null where clause deletes every row, and the counts add up, so 30 instances and 10
        // definitions give 40; instances go before the definitions they refer to.
        return database.delete(AchievementInstanceTable.TABLE_NAME, null, null)
            + database.delete(AchievementDefinitionTable.TABLE_NAME, null, null);
      }
    }.get();
    deleteAll.d(ToLongMapper.INSTANCE).i(singleSubscriber);
  }
}
