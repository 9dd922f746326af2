/*
 * Exposes the habits sync as a source built around HabitsSyncSubscriber; the sync work itself is
 * in that subscriber's call, which hands on 0L when it completes.
 */
package app.sync.habit;

import app.sync2.repository.HabitsRepository;
import app.sync2.task.BaseSyncTask;


import kotlin.jvm.internal.Intrinsics;
import z2.j;

public final class HabitsSyncTask extends BaseSyncTask {

  public HabitsRepository habitsRepository;

  public j<Number> syncHabits() {
    HabitsSyncSubscriber<Object> habitsSyncSubscriber = new HabitsSyncSubscriber<>(this);
    j observable = new j<>(habitsSyncSubscriber);
    Intrinsics.checkExpressionValueIsNotNull(observable, "Single.create {\n        \u2026t.onSuccess(0L)\n        }");
    return observable;
  }
}
