/*
 * A no-argument callback that turns on play-button scaling by setting the activity's
 * playFabEnabled flag, which AppBarOffsetListener checks on every offset change. Calling it again
 * changes nothing.
 */
package app.trainingdetails.listeners;

import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnablePlayFabAction extends Lambda<Unit> implements Function0<Unit> {
    public final TrainingDetailsActivity activity;

    public EnablePlayFabAction(TrainingDetailsActivity trainingDetailsActivity) {
        super(0);
        this.activity = trainingDetailsActivity;
    }

    @Override
    public Unit invoke() {
        this.activity.playFabEnabled = true;
        return Unit.INSTANCE;
    }
}
