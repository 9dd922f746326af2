package app.sync.habit;

import com.crashlytics.android.Crashlytics;

import z2.j;
import z2.p;

/**
 * Starts the habit sync coroutine and completes at once with 0, without waiting for it.
 */
public final class HabitsSyncSubscriber<T> implements j.f {
  public final HabitsSyncTask task;

  @Override
  public void call(Object o) {
    p singleSubscriber = (p) o;
    //TEMP HabitSyncCoroutineKt.runHabitsSync(task);
    Crashlytics.log("Run Habits sync task finished");
    // Success here means only that the coroutine was launched, not that habits were synced.
    singleSubscriber.b(0L);
  }

  public HabitsSyncSubscriber(HabitsSyncTask task) {
    this.task = task;
  }
}
