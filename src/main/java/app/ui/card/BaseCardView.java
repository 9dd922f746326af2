/*
 * Base card widget that inflates a shared card layout into itself, reads an accent colour from the
 * activity component, and lets subclasses decide visibility and supply content. Construction runs
 * initView, which calls the subclass hooks bindViews and shouldShowCard before any subclass field
 * initialisers or constructor body have run. Those overrides can therefore rely only on state set
 * up by this class. Child views are found by id through a lazily created cache. Optional parts are
 * created or toggled on demand: a bottom action card, a promotion block inflated from a stub, and
 * a top action.
 */
package app.ui.card;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.model.color.GoalColor;
import app.common.util.ViewUtils;
import app.di.ActivityComponent;
import app.android.shared.res.DimenIds;
import app.android.shared.res.LayoutIds;
import app.android.shared.res.ResourceIds;

import velrato.android.common.structure.presentation.widget.card.base.ActionCard;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;

import java.util.HashMap;

import y1.o;
import y1.v.b.l;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseCardView extends ConstraintLayout {
    /**
     * Maps view ids to views already found. It is created on first lookup and never cleared here.
     */
    public HashMap _$_findViewCache;
    /**
     * Created by showActionCard on its first call and null until then, which getBottomActionCard
     * reports as null.
     */
    public ActionCard actionCard;
    /**
     * Nothing in this class assigns it; it is only read by getDoubleButtonBottomActionCard.
     */
    public DoubleButtonActionCard doubleButtonActionCard;
    /**
     * Set in initView from the activity component before bindViews runs; getAccentColor fails if
     * it is read while null.
     */
    public GoalColor accentColor;
    /**
     * Root of the view inflated from the promotion stub. A non-null value marks that the stub has
     * already been inflated.
     */
    public View promotionHolder;
    public ImageView promotionImage;
    public TextView promotionText;

    /**
     * Receives the zero-based position of the entry picked in the items dialog.
     */
    public interface ItemSelectionListener {
        void onItemSelected(int i);
    }

    /**
     * Opens a list dialog of the given labels on each click and forwards the chosen position to
     * the listener.
     */
    public final class ItemsDialogClickListener implements View.OnClickListener {
        public final String[] items;
        public final ItemSelectionListener listener;

        public ItemsDialogClickListener(String[] strArr, ItemSelectionListener itemSelectionListener) {
            this.items = strArr;
            this.listener = itemSelectionListener;
        }

        @Override
        public void onClick(View view) {
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "v");
                throw null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseCardView.this.getContext());
            builder.setItems(this.items, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // The dialog is dismissed before the callback runs, so the listener acts with
                    // the dialog already closing.
                    dialogInterface.dismiss();
                    ItemsDialogClickListener.this.listener.onItemSelected(i);
                }
            });
            builder.show();
        }
    }

    /**
     * Unlike the two-argument constructor, this one checks nothing before initView.
     */
    public BaseCardView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Called by updateCardVisibility on every call where the card should show, to refresh what it
     * displays.
     */
    public abstract void bindContent();

    /**
     * Called once from initView, after the layout is inflated and accentColor is set, and before
     * shouldShowCard.
     */
    public abstract void bindViews();

    /**
     * Returns the view for an id, searching the hierarchy only on a cache miss. A missing id
     * stores null, but a null entry reads as a miss, so an absent id is searched again on each
     * call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * setOnClickListener makes a view clickable even when given null, so clickable is reset
     * afterwards to stop the card taking clicks.
     */
    public final void disableCardClick() {
        ((CardView) _$_findCachedViewById(ResourceIds.card)).setOnClickListener(null);
        CardView cardView = (CardView) _$_findCachedViewById(ResourceIds.card);
        Intrinsics.checkExpressionValueIsNotNull(cardView, "card");
        cardView.setClickable(false);
    }

    /**
     * Hides the label and the separate button view together; showTopAction is the inverse.
     */
    public final void hideTopAction() {
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) _$_findCachedViewById(ResourceIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, "top_action_text");
        ViewUtils.hide(brandAwareTextView);
        View _$_findCachedViewById = _$_findCachedViewById(ResourceIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById, "top_button");
        ViewUtils.hide(_$_findCachedViewById);
    }

    /**
     * Order matters here. The layout must be inflated before any cached lookup or bindViews, and
     * accentColor must be set before bindViews so subclasses can use it.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.widget_base_card, this, true);
        // The result is cast to ActivityComponent; any other type fails here with a
        // ClassCastException.
        Object activityComponent = ViewUtils.getActivityComponent((View) this);
        GoalColor accentColor = ((ActivityComponent) activityComponent).applicationComponent.goalColor();
        // A null colour throws here, so accentColor is not left unset.
        dagger.internal.Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
        this.accentColor = accentColor;
        bindViews();
        CardView cardView = (CardView) _$_findCachedViewById(ResourceIds.card);
        Intrinsics.checkExpressionValueIsNotNull(cardView, "card");
        // The card starts non-clickable; setCardClickListener is what turns clicking on.
        cardView.setClickable(false);
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(ResourceIds.content);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "content");
        // Children of the content container are clipped to its outline, so they cannot draw
        // outside its shape.
        frameLayout.setClipToOutline(true);
        // Visibility is decided once during construction; later changes need updateCardVisibility.
        // onCardShown runs here only when the card starts out visible.
        if (!shouldShowCard()) {
            ViewUtils.hide(this);
        } else {
            onCardShown();
        }
    }

    /**
     * Hook with an empty default. It runs from initView when the card starts visible, and from
     * updateCardVisibility each time a hidden card becomes visible.
     */
    public void onCardShown() {
    }

    /**
     * Queried during construction and on every updateCardVisibility call, so an override must work
     * before subclass fields are initialised.
     */
    public abstract boolean shouldShowCard();

    /**
     * The first call creates the action card and adds it to the root layout; later calls only show
     * the existing one. At most one action card is therefore ever added.
     */
    public final void showActionCard() {
        ActionCard actionCard2 = this.actionCard;
        if (actionCard2 != null) {
            if (actionCard2 != null) {
                ViewUtils.show(actionCard2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("actionCard");
                throw null;
            }
        } else {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            ActionCard actionCard3 = new ActionCard(context);
            this.actionCard = actionCard3;
            if (actionCard3 != null) {
                // The vertical shift comes from a dimension resource. Translation moves only where
                // the card is drawn, not its layout position.
                actionCard3.setTranslationY(getResources().getDimension(DimenIds.base_card_action_card_tanslation_y));
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                CardView cardView = (CardView) _$_findCachedViewById(ResourceIds.card);
                Intrinsics.checkExpressionValueIsNotNull(cardView, "card");
                // Constraining its top to the card's bottom places the action card directly under
                // the card inside the root constraint layout.
                layoutParams.topToBottom = cardView.getId();
                ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(ResourceIds.root_view);
                ActionCard actionCard4 = this.actionCard;
                if (actionCard4 != null) {
                    constraintLayout.addView(actionCard4, layoutParams);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("actionCard");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("actionCard");
                throw null;
            }
        }
    }

    /**
     * Shows a promotion block in place of the card. The stub is inflated only on the first call,
     * the image and text come from resource ids, and the card and top action are hidden. Repeated
     * calls reuse the same views and only replace their content.
     */
    public final void showPromotion(int imageResId, int textResId, View.OnClickListener onClickListener) {
        if (this.promotionHolder == null) {
            // A ViewStub replaces itself when inflated, so this lookup would find nothing a second
            // time; the promotionHolder check keeps it to one run.
            View inflate = ((ViewStub) findViewById(ResourceIds.promotion_stub)).inflate();
            Intrinsics.checkExpressionValueIsNotNull(inflate, "promotion_stub.inflate()");
            this.promotionHolder = inflate;
            View findViewById = inflate.findViewById(ResourceIds.promotion_content_image);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "promotionHolder.findView\u2026.promotion_content_image)");
            this.promotionImage = (ImageView) findViewById;
            View view = this.promotionHolder;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
                throw null;
            }
            View findViewById2 = view.findViewById(ResourceIds.promotion_content_text);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "promotionHolder.findView\u2026d.promotion_content_text)");
            this.promotionText = (TextView) findViewById2;
        }
        ImageView imageView = this.promotionImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promotionImage");
            throw null;
        }
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), imageResId));
        TextView textView = this.promotionText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promotionText");
            throw null;
        }
        textView.setText(textResId);
        // A null listener does not clear one set by an earlier call; only the text padding changes
        // in that case.
        if (onClickListener != null) {
            View view2 = this.promotionHolder;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
                throw null;
            }
            view2.setOnClickListener(onClickListener);
        } else {
            TextView textView2 = this.promotionText;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promotionText");
                throw null;
            }
            // Left, top and right padding are read back and passed through unchanged, so only the
            // bottom padding is replaced.
            int paddingLeft = textView2.getPaddingLeft();
            TextView textView3 = this.promotionText;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promotionText");
                throw null;
            }
            int paddingTop = textView3.getPaddingTop();
            TextView textView4 = this.promotionText;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promotionText");
                throw null;
            }
            // Without a click target the text gets bottom padding instead.
            textView2.setPadding(paddingLeft, paddingTop, textView4.getPaddingRight(), (int) getResources().getDimension(DimenIds.keyline1));
        }
        // The holder is constrained below the title and to the parent's left, right and bottom (0
        // is ConstraintLayout's parent id). It gets keyline1 margins on the sides and bottom and
        // none on top.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView titleView = (TextView) _$_findCachedViewById(ResourceIds.card_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "card_title");
        layoutParams.topToBottom = titleView.getId();
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.bottomToBottom = 0;
        int dimensionPixelSize = getResources().getDimensionPixelSize(DimenIds.keyline1);
        layoutParams.setMargins(dimensionPixelSize, 0, dimensionPixelSize, dimensionPixelSize);
        View view3 = this.promotionHolder;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
            throw null;
        }
        view3.setLayoutParams(layoutParams);
        View view4 = this.promotionHolder;
        if (view4 != null) {
            ViewUtils.show(view4);
        }
        // Hiding the card and the top action lets the promotion take their place; nothing in this
        // method shows them again.
        CardView cardView = (CardView) _$_findCachedViewById(ResourceIds.card);
        Intrinsics.checkExpressionValueIsNotNull(cardView, "card");
        ViewUtils.hide(cardView);
        hideTopAction();
    }

    /**
     * Shows the label and the button view together, reversing hideTopAction.
     */
    public final void showTopAction() {
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) _$_findCachedViewById(ResourceIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, "top_action_text");
        ViewUtils.show(brandAwareTextView);
        View _$_findCachedViewById = _$_findCachedViewById(ResourceIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById, "top_button");
        ViewUtils.show(_$_findCachedViewById);
    }

    /**
     * Re-evaluates shouldShowCard. A visible card that should not show is hidden, and bindContent
     * is skipped. Otherwise a hidden card is shown and onCardShown fires once for that change, and
     * bindContent runs whether or not the card was already visible.
     */
    public final void updateCardVisibility() {
        if (!shouldShowCard()) {
            // 0 is View.VISIBLE, so hide runs only when the card is currently visible.
            if (getVisibility() == 0) {
                ViewUtils.hide(this);
            }
            return;
        }
        if (getVisibility() != 0) {
            ViewUtils.show(this);
            onCardShown();
        }
        bindContent();
    }

    /**
     * Inflation constructor; both the context and the attribute set must be non-null and are
     * checked before initView.
     */
    public BaseCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attributeSet == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        initView(context);
    }

    /**
     * Throws an uninitialised-property exception while accentColor is null. initView sets it
     * during construction.
     */
    public final GoalColor getAccentColor() {
        GoalColor goalColor = this.accentColor;
        if (goalColor != null) {
            return goalColor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        throw null;
    }

    /**
     * Returns null until showActionCard has created the action card.
     */
    public final ActionCard getBottomActionCard() {
        ActionCard actionCard2 = this.actionCard;
        if (actionCard2 != null) {
            if (actionCard2 != null) {
                return actionCard2;
            }
            Intrinsics.throwUninitializedPropertyAccessException("actionCard");
            throw null;
        }
        return null;
    }

    /**
     * Returns null while doubleButtonActionCard is unset.
     */
    public final DoubleButtonActionCard getDoubleButtonBottomActionCard() {
        DoubleButtonActionCard doubleButtonActionCard2 = this.doubleButtonActionCard;
        if (doubleButtonActionCard2 != null) {
            if (doubleButtonActionCard2 != null) {
                return doubleButtonActionCard2;
            }
            Intrinsics.throwUninitializedPropertyAccessException("doubleButtonActionCard");
            throw null;
        }
        return null;
    }

    /**
     * Goes through the view cache, so it returns null if the layout has no view with that id.
     */
    public final BrandAwareTextView getTopActionTextView() {
        return (BrandAwareTextView) _$_findCachedViewById(ResourceIds.top_action_text);
    }

    /**
     * Rejects null, so a value stored through this setter stays readable by getAccentColor.
     */
    public final void setAccentColor(GoalColor goalColor) {
        if (goalColor != null) {
            this.accentColor = goalColor;
            return;
        }
        Intrinsics.checkNotNullParameter(null, "<set-?>");
        throw null;
    }

    /**
     * Requires a non-null listener. It installs the listener on the card and turns clickability
     * back on, undoing initView and disableCardClick.
     */
    public final void setCardClickListener(l<? super View, o> lVar) {
        if (lVar != null) {
            CardView cardView = (CardView) _$_findCachedViewById(ResourceIds.card);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "card");
            ViewUtils.setClickListener(cardView, lVar);
            CardView cardView2 = (CardView) _$_findCachedViewById(ResourceIds.card);
            Intrinsics.checkExpressionValueIsNotNull(cardView2, "card");
            cardView2.setClickable(true);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "listener");
        throw null;
    }

    /**
     * The container is emptied before the new view is added, so it only ever holds the latest
     * content view.
     */
    public final void setContentView(View view) {
        if (view != null) {
            ((FrameLayout) _$_findCachedViewById(ResourceIds.content)).removeAllViews();
            ((FrameLayout) _$_findCachedViewById(ResourceIds.content)).addView(view);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "contentView");
        throw null;
    }

    /**
     * A non-null title, including an empty string, shows the title view and shifts the card up by
     * content_spacing. Null hides the title and resets the shift to 0.
     */
    public final void setTitle(String str) {
        TextView textView = (TextView) _$_findCachedViewById(ResourceIds.card_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "card_title");
        textView.setText(str);
        if (str != null) {
            CardView cardView = (CardView) _$_findCachedViewById(ResourceIds.card);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "card");
            cardView.setTranslationY(-getResources().getDimension(DimenIds.content_spacing));
            TextView textView2 = (TextView) _$_findCachedViewById(ResourceIds.card_title);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "card_title");
            ViewUtils.show(textView2);
            return;
        }
        CardView cardView2 = (CardView) _$_findCachedViewById(ResourceIds.card);
        Intrinsics.checkExpressionValueIsNotNull(cardView2, "card");
        cardView2.setTranslationY(0.0f);
        TextView textView3 = (TextView) _$_findCachedViewById(ResourceIds.card_title);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "card_title");
        ViewUtils.hide(textView3);
    }

    /**
     * Sets the label and the button's listener, then always shows both. A null listener leaves the
     * button visible but with no click handler.
     */
    public final void setTopAction(String str, View.OnClickListener onClickListener) {
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) _$_findCachedViewById(ResourceIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareTextView, "top_action_text");
        brandAwareTextView.setText(str);
        _$_findCachedViewById(ResourceIds.top_button).setOnClickListener(onClickListener);
        showTopAction();
    }
}
