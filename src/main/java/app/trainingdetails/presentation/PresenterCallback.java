/*
 * An Action1 bound to one TrainingDetailsPresenter. selectItem passes it to ViewUtils.subscribe,
 * so each select or deselect result is handed to onSelectionChanged.
 */
package app.trainingdetails.presentation;

import app.trainingdetails.selection.ItemSelector;

import rx.functions.Action1;

/**
 * Hands a changed selection back to the presenter.
 */
public final class PresenterCallback implements Action1<ItemSelector> {
    public final TrainingDetailsPresenter presenter;

    public PresenterCallback(TrainingDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ItemSelector itemSelector) {
        presenter.onSelectionChanged(itemSelector);
    }
}
