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

/**
 * Click action for the play button: starts selection at the first presenter item.
 */
public final class PlayFabClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final TrainingDetailsActivity activity;

    public PlayFabClickAction(TrainingDetailsActivity trainingDetailsActivity) {
        super(1);
        this.activity = trainingDetailsActivity;
    }

    @Override
    public Unit invoke(View view) {
        TrainingDetailsPresenter presenter = this.activity.getPresenter();
        ArrayList arrayList = (ArrayList) CollectionUtils.toArrayList(presenter.items);
        // An empty list does nothing. The first item is cast to DiaryItem, so a group at position
        // zero would fail the cast.
        if (!arrayList.isEmpty()) {
            presenter.startSelection((DiaryItem) arrayList.get(0), true);
        }
        return Unit.INSTANCE;
    }
}
