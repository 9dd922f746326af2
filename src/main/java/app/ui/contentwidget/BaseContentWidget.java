/*
 * Abstract ConstraintLayout that inflates a shared layout holding a title, an optional top action,
 * a content frame and a promotion that is inflated on first use. Subclasses supply bindViews,
 * hasContent and updateContent. Construction inflates the layout, runs bindViews and hides the
 * root when hasContent is false. updateVisibility later reveals the root once content exists and
 * refreshes the content on every call. showPromotion swaps the content frame and top action for a
 * promotion view, and resetContentState swaps them back; child views are fetched through
 * findViewCached.
 */
package app.ui.contentwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;

import app.common.util.ViewUtils;
import app.res.DimenIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Standard widget for showing a title and some content
 */
public abstract class BaseContentWidget extends ConstraintLayout {

    /**
     * Id-to-view map for findViewCached, created on the first lookup. Entries are never removed,
     * so the map assumes the inflated layout is not replaced.
     */
    public HashMap viewCache;
    /**
     * Null until the first showPromotion call inflates the stub; after that, this view and the two
     * below are reused.
     */
    public View promotionHolder;
    public ImageView promotionImage;
    public TextView promotionText;

    /**
     * Shows the widget and desired content in it
     */
    public final void updateVisibility() {
        // When hasContent() is false nothing changes, so a widget that is already visible stays
        // visible with its old content.
        if (hasContent()) {
            ConstraintLayout widgetRoot = (ConstraintLayout) findViewCached(ResourceIds.widget_root);
            Intrinsics.checkExpressionValueIsNotNull(widgetRoot, "widget_root");
            // onWidgetShown fires only on the transition to visible, not on every refresh.
            if (widgetRoot.getVisibility() != View.VISIBLE) {
                ConstraintLayout widgetRoot2 = (ConstraintLayout) findViewCached(ResourceIds.widget_root);
                Intrinsics.checkExpressionValueIsNotNull(widgetRoot2, "widget_root");
                ViewUtils.show(widgetRoot2);
                onWidgetShown();
            }
            // Runs on every call while content exists, whether or not the widget was just shown.
            updateContent();
        }
    }

    /**
     * Whether this particular widget should show or not
     */
    public abstract boolean hasContent();

    /**
     * Updates the content of the widget
     * Called from updateVisibility
     */
    public abstract void updateContent();

    /**
     * Called when this widget is shown
     * Inheriting classes do not need to call super when overriding
     */
    public void onWidgetShown() {
    }


    /**
     * Removes the default padding of the content placeholder so that widgets can add their own padding and borders
     */
    public final void clearContentPadding() {
        FrameLayout frameLayout = (FrameLayout) findViewCached(ResourceIds.content);
        frameLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Displays an informational textview instead of the content
     */
    public final void showPromotion(int promotionImageResource, int promotionMessage, View.OnClickListener listener) {
        // A ViewStub can be inflated only once, since it replaces itself in the hierarchy, so the
        // stub and the promotion's child views are looked up only on the first call.
        if (this.promotionHolder == null) {
            ViewStub promotionStub = findViewById(ResourceIds.promotion_stub);
            View inflate = promotionStub.inflate();
            Intrinsics.checkExpressionValueIsNotNull(inflate, "promotion_stub.inflate()");
            promotionHolder = inflate;
            View findViewById = inflate.findViewById(ResourceIds.promotion_content_image);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "promotionHolder.findView….promotion_content_image)");
            promotionImage = (ImageView) findViewById;
            View view = promotionHolder;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
                throw null;
            }
            View findViewById2 = view.findViewById(ResourceIds.promotion_content_text);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "promotionHolder.findView…d.promotion_content_text)");
            promotionText = (TextView) findViewById2;
        }
        ImageView imageView = promotionImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promotionImage");
            throw null;
        }
        // The image and text are applied again on every call, so a later call replaces an earlier
        // promotion.
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), promotionImageResource));
        TextView textView = promotionText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promotionText");
            throw null;
        }
        textView.setText(promotionMessage);
        View view2 = promotionHolder;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
            throw null;
        }
        // The whole promotion view takes the click; passing null removes any earlier listener.
        view2.setOnClickListener(listener);
        // The promotion matches the parent width and wraps its height, sits below the title and is
        // pinned to the parent's sides and bottom.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        TextView contentTitle = (TextView) findViewCached(ResourceIds.content_title);
        Intrinsics.checkExpressionValueIsNotNull(contentTitle, "content_title");
        layoutParams.topToBottom = contentTitle.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // keyline1, converted to pixels, is used as the left, right and bottom margin, with a top
        // margin of 0.
        int marginHorizontal = getResources().getDimensionPixelSize(DimenIds.keyline1);
        layoutParams.setMargins(marginHorizontal, 0, marginHorizontal, marginHorizontal);
        View view3 = promotionHolder;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("promotionHolder");
            throw null;
        }
        view3.setLayoutParams(layoutParams);
        View view4 = promotionHolder;
        if (view4 != null) {
            ViewUtils.show(view4);
        }
        // Hides the content frame and the top action, leaving the title and the promotion;
        // resetContentState reverses this.
        FrameLayout frameLayout = (FrameLayout) findViewCached(ResourceIds.content);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "content");
        ViewUtils.hide(frameLayout);
        hideTopAction();
    }

    /**
     * Sets an action for the top of the contentwidget
     */
    public final void setTopActionResource(@StringRes int actionString, View.OnClickListener listener) {
        if (listener == null) {
            Intrinsics.checkNotNullParameter(null, "listener");
            throw null;
        }
        ((BrandAwareTextView) findViewCached(ResourceIds.top_action_text)).setText(actionString);
        View view = findViewCached(ResourceIds.top_button);
        view.setOnClickListener(listener);
        BrandAwareTextView topActionTextView = (BrandAwareTextView) findViewCached(ResourceIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(topActionTextView, "top_action_text");
        ViewUtils.show(topActionTextView);
        View view2 = findViewCached(ResourceIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(view2, "top_button");
        ViewUtils.show(view2);
    }

    /**
     * Sets an action for the top of the contentwidget
     */
    public final void setTopActionText(String actionText, View.OnClickListener view) {
        // The listener may be null; resetContentState then finds no click listener on top_button
        // and hides the top action.
        if (actionText == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        }
        TextView view2 = (BrandAwareTextView) findViewCached(ResourceIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(view2, "top_action_text");
        view2.setText(actionText);
        View view3 = findViewCached(ResourceIds.top_button);
        view3.setOnClickListener(view);
        BrandAwareTextView topActionTextView = (BrandAwareTextView) findViewCached(ResourceIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(topActionTextView, "top_action_text");
        ViewUtils.show(topActionTextView);
        View topButtonView = findViewCached(ResourceIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(topButtonView, "top_button");
        ViewUtils.show(topButtonView);
    }

    /**
     * Resets the content state of the widget: hides the promotion and shows the content again
     */
    public final void resetContentState() {
        // promotionHolder is null if no promotion was ever shown, in which case there is nothing
        // to hide.
        View view = promotionHolder;
        if (view != null) {
            ViewUtils.hide(view);
        }
        FrameLayout frameLayout = (FrameLayout) findViewCached(ResourceIds.content);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "content");
        ViewUtils.show(frameLayout);
        // A click listener on top_button is the only record that a top action was set, so its
        // presence decides whether the action comes back or stays hidden.
        if (findViewCached(ResourceIds.top_button).hasOnClickListeners()) {
            BrandAwareTextView view2 = (BrandAwareTextView) findViewCached(ResourceIds.top_action_text);
            Intrinsics.checkExpressionValueIsNotNull(view2, "top_action_text");
            ViewUtils.show(view2);
            View view3 = findViewCached(ResourceIds.top_button);
            Intrinsics.checkExpressionValueIsNotNull(view3, "top_button");
            ViewUtils.show(view3);
            return;
        }
        hideTopAction();
    }


    /**
     * Sets the desired content in the widget
     */
    public final void setContentView(View contentView) {
        if (contentView == null) {
            Intrinsics.checkNotNullParameter(null, "contentView");
            throw null;
        }
        FrameLayout frameLayout = (FrameLayout) findViewCached(ResourceIds.content);
        // After this call the frame holds only contentView; any earlier content is dropped.
        frameLayout.removeAllViews();
        frameLayout.addView(contentView);
    }

    /**
     * Both setTitle overloads also make the title visible.
     */
    public final void setTitle(@StringRes int widgetTitle) {
        TextView textView = (TextView) findViewCached(ResourceIds.content_title);
        textView.setText(widgetTitle);
        TextView contentTitle = (TextView) findViewCached(ResourceIds.content_title);
        Intrinsics.checkExpressionValueIsNotNull(contentTitle, "content_title");
        ViewUtils.show(contentTitle);
    }

    public final void setTitle(String title) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        TextView titleView = (TextView) findViewCached(ResourceIds.content_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "content_title");
        titleView.setText(title);
        TextView contentTitle = (TextView) findViewCached(ResourceIds.content_title);
        Intrinsics.checkExpressionValueIsNotNull(contentTitle, "content_title");
        ViewUtils.show(contentTitle);
    }

    /**
     * Hides the text and button on the top of the content widget
     */
    public final void hideTopAction() {
        BrandAwareTextView topActionTextView = (BrandAwareTextView) findViewCached(ResourceIds.top_action_text);
        Intrinsics.checkExpressionValueIsNotNull(topActionTextView, "top_action_text");
        ViewUtils.hide(topActionTextView);
        View topButtonView = findViewCached(ResourceIds.top_button);
        Intrinsics.checkExpressionValueIsNotNull(topButtonView, "top_button");
        ViewUtils.hide(topButtonView);
    }

    /**
     * Binds all the views from the default layout
     */
    public abstract void bindViews();

    /**
     * Same setup as the two-argument constructor, but without null checks.
     */
    public BaseContentWidget(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs from the constructors, so bindViews and hasContent execute before any subclass field
     * initializer or constructor body, and cannot rely on state set there.
     */
    public void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this widget and are
        // reachable through findViewById.
        LayoutInflater.from(context).inflate(LayoutIds.widget_content_base, this, true);
        bindViews();
        // With content, the root keeps the visibility given by the layout and onWidgetShown runs
        // at once; without content, the root is hidden until updateVisibility finds content.
        if (!hasContent()) {
            ConstraintLayout widgetRoot = (ConstraintLayout) findViewCached(ResourceIds.widget_root);
            Intrinsics.checkExpressionValueIsNotNull(widgetRoot, "widget_root");
            ViewUtils.hide(widgetRoot);
        } else {
            onWidgetShown();
        }
    }

    public BaseContentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        init(context);
    }

    /**
     * Returns the view for id i, searching this widget on a cache miss. A missing id is stored as
     * null, and because a null entry counts as a miss, it is searched again on the next call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            hashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
