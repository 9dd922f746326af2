/*
 * Handles a click on the club row by opening club details through the navigator of the
 * AccountClubView's presenter.
 */
package app.home.me.settings.club;

import android.view.View;

import app.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.club.AccountClubView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClubClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final AccountClubView view;

    public ClubClickHandler(AccountClubView view) {
        // The Kotlin Lambda arity is 1, matching the single View argument of Function1.
        super(1);
        this.view = view;
    }

    @Override
    public Unit invoke(View view) {
        // A null clicked view throws through the Kotlin check for the parameter named "it". The
        // parameter is otherwise unused, and the AccountClubView field, this.view, supplies the
        // presenter.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        ActivityNavigator activityNavigator = this.view.getPresenter().navigator;
        activityNavigator.openClubDetails();
        return Unit.INSTANCE;
    }
}
