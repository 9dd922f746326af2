/*
 * Card view that inflates a two-button layout into itself and exposes setters for each button's
 * label, click handler and colour. Child views are looked up through findCachedView and reused
 * from a map that is created on first use. At construction the accent colour is taken from the
 * activity's dependency graph and applied to both button labels. setLeftButtonAccentStyle later
 * switches the left button to white text on an accent-coloured background. The layout must be
 * inflated before any setter runs, because every setter finds its child views by id.
 */
package app.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import app.di.ActivityComponent;
import app.base.ui.res.Colors;
import app.base.ui.res.Ids;
import app.base.ui.res.Layouts;
import app.common.util.ViewUtils;

import app.model.color.GoalColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import dagger.internal.Preconditions;

public final class DoubleButtonActionCard extends RelativeLayout {

    /**
     * Maps a view id to the child view found for it. The map is raw-typed and stays null until
     * findCachedView first runs.
     */
    public HashMap viewCache;

    /**
     * Set in the constructor from the injected goal colour. Reading it through the getter while it
     * is null throws an uninitialized-property exception instead of returning null.
     */
    public GoalColor accentColor;

    public final GoalColor getAccentColor() {
        GoalColor goalColor = this.accentColor;
        if (goalColor != null) {
            return goalColor;
        }

        Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        throw null;
    }

    /**
     * A null argument throws instead of clearing the colour, so this setter never stores null.
     */
    public final void setAccentColor(GoalColor goalColor) {
        if (goalColor != null) {
            this.accentColor = goalColor;
        } else {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
    }

    private final void setLeftButtonTextColor(int color) {
        ((TextView) findCachedView(Ids.bottom_left_action_button_text)).setTextColor(color);
    }

    private final void setRightButtonTextColor(int color) {
        ((TextView) findCachedView(Ids.bottom_right_action_button_text)).setTextColor(color);
    }

    /**
     * Changes only the left button. The right button keeps the accent-coloured text it got in the
     * constructor.
     */
    public final void setLeftButtonAccentStyle() {
        setLeftButtonTextColor(getResources().getColor(Colors.white));
        CardView cardView = (CardView) findCachedView(Ids.bottom_left_action_button);
        GoalColor goalColor = this.accentColor;
        if (goalColor != null) {
            cardView.setCardBackgroundColor(goalColor.getColor());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
            throw null;
        }
    }

    /**
     * Wires the listener through ViewUtils and then marks the card clickable. A null listener
     * throws before any view is touched.
     */
    public final void setLeftButtonClickListener(Function1<? super View, Unit> function1) {
        if (function1 != null) {
            CardView cardView = (CardView) findCachedView(Ids.bottom_left_action_button);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "bottom_left_action_button");
            ViewUtils.setClickListener(cardView, function1);
            CardView cardView2 = (CardView) findCachedView(Ids.bottom_left_action_button);
            Intrinsics.checkExpressionValueIsNotNull(cardView2, "bottom_left_action_button");
            cardView2.setClickable(true);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "listener");
        throw null;
    }

    public final void setLeftButtonText(@StringRes int resourceId) {
        ((TextView) findCachedView(Ids.bottom_left_action_button_text)).setText(resourceId);
    }

    public final void setRightButtonClickListener(Function1<? super View, Unit> function1) {
        if (function1 != null) {
            CardView cardView = (CardView) findCachedView(Ids.bottom_right_action_button);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "bottom_right_action_button");
            ViewUtils.setClickListener(cardView, function1);
            CardView cardView2 = (CardView) findCachedView(Ids.bottom_right_action_button);
            Intrinsics.checkExpressionValueIsNotNull(cardView2, "bottom_right_action_button");
            cardView2.setClickable(true);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "listener");
        throw null;
    }

    public final void setRightButtonText(@StringRes int resourceId) {
        ((TextView) findCachedView(Ids.bottom_right_action_button_text)).setText(resourceId);
    }

    /**
     * Returns the cached view when there is one; otherwise it calls findViewById and stores the
     * result. An id that is not found yields null, which is stored but still counts as a miss, so
     * the next call searches again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

    public DoubleButtonActionCard(Context context) {
        super(context);
        // attachToRoot is true, so the layout's children become children of this card. That is
        // what lets findViewById reach them in the setters that follow.
        LayoutInflater.from(context).inflate(Layouts.widget_double_button_action_card, this, true);
        ActivityComponent activityComponent = (ActivityComponent) ViewUtils.getActivityComponent(this);
        GoalColor provideGoalColor = activityComponent.appComponent.goalColor();
        // The component method must not return null; this check throws with that message if it
        // does.
        Preconditions.checkNotNull(provideGoalColor, "Cannot return null from a non-@Nullable component method");
        this.accentColor = provideGoalColor;
        // Both labels start out tinted with the accent colour.
        setLeftButtonTextColor(provideGoalColor.getColor());
        GoalColor goalColor = this.accentColor;
        if (goalColor != null) {
            setRightButtonTextColor(goalColor.getColor());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
            throw null;
        }
    }
}
