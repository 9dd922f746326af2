/*
 * Deletes all stored club goals and reports the outcome through a ResetAction labelled "clean club
 * goals" of type CLUB_GOALS. call builds the ResetAction first. Only when dataMapper has been set
 * does it run a DeleteAllClubGoals operation and register the ResetAction as its observer.
 */
package app.cache.clean.feature;

import app.cache.clean.CleanTask;
import app.database.goal.GoalDataMapper;
import app.database.goal.operation.DeleteAllClubGoals;
import app.sync2.ClubType;
import app.sync2.ResetAction;
import app.util.helpers.CommonHelpers;


import kotlin.jvm.internal.Intrinsics;
import z2.j;
import z2.p;

public final class CleanClubGoals extends CleanTask {
    public GoalDataMapper dataMapper;

    public void call(p<? super Long> singleSubscriber) {
        ResetAction resetAction = new ResetAction(singleSubscriber, "clean club goals", ClubType.CLUB_GOALS);
        if (this.dataMapper != null) {
            DeleteAllClubGoals deleteOperation = new DeleteAllClubGoals();
            j deleteAll = deleteOperation.get();
            Intrinsics.checkExpressionValueIsNotNull(deleteAll, "dataMapper.deleteAll()");
            CommonHelpers.registerObserver(deleteAll, resetAction);
            return;
        }
        // An unset dataMapper raises the uninitialized-property error, and no delete runs.
        Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        throw null;
    }
}
