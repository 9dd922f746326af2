/*
 * Handles a click on the play button by starting selection at the first exercise entry in the
 * presenter's list. The clicked view is not used.
 */
package app.trainingdetails.listeners;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

import app.diary.model.DiaryItem;
import app.trainingdetails.presentation.TrainingDetailsPresenter;
import app.util.collection.CollectionUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayFabClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final TrainingDetailsActivity activity;

    public PlayFabClickAction(TrainingDetailsActivity trainingDetailsActivity) {
        super(1);
        this.activity = trainingDetailsActivity;
    }

    @Override
    public Unit invoke(View view) {
        TrainingDetailsPresenter presenter = this.activity.getPresenter();
        // Iterates over the ArrayList built by CollectionUtils from the presenter's items rather
        // than over the items list directly.
        ArrayList arrayList = (ArrayList) CollectionUtils.toArrayList(presenter.items);
        // An empty list does nothing. Selection starts at the first DiaryItem in the list, so a
        // group at position zero is skipped.
        for (Object item : arrayList) {
            if (item instanceof DiaryItem) {
                // The break limits startSelection to a single call even when the list holds
                // several DiaryItem entries.
                presenter.startSelection((DiaryItem) item, true);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
