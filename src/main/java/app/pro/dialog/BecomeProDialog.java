/*
 * Dialog fragment that inflates its own layout, fills in the message text, wires the become-pro
 * and cancel buttons, and sizes the background image through the parent class's applySizePercent.
 * Child views are found through an id-to-view map that is built on demand and read from getView(),
 * so lookups only work once the fragment's view exists. The map is emptied in onDestroyView, so a
 * recreated view never sees entries from the old one. The message and listener are fixed at
 * construction, and both must be non-null.
 */
package app.pro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.structure.presentation.widget.button.GradientButton;
import velrato.android.common.structure.presentation.widget.image.RoundedCornersImageView;

import app.common.dialog.text.DialogListener;
import app.common.util.ViewUtils;
import app.height.dialog.SizedDialogFragment;
import app.res.LayoutIds;
import app.res.ResourceIds;

import java.util.HashMap;

import unnamed.BecomeProClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Displays a dialog with a message about becoming a pro, a become-pro button and a cancel button.
 */
public final class BecomeProDialog extends SizedDialogFragment {

    public final String message;
    public final DialogListener listener;
    /**
     * Id-to-view map filled on demand by _$_findCachedViewById; it stays null until the first
     * lookup.
     */
    public HashMap cachedViews;

    /**
     * Both arguments are required; a null one fails in the Kotlin null-parameter check before any
     * field is set.
     */
    public BecomeProDialog(String message, DialogListener listener) {
        super();
        if (message == null) {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
        if (listener == null) {
            Intrinsics.checkNotNullParameter(null, "listener");
            throw null;
        }
        this.message = message;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            return inflater.inflate(LayoutIds.dialog_end_user_become_pro, container, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache holds views of the hierarchy being destroyed; clearing it here keeps a later
        // onViewCreated from getting those stale views back.
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        GradientButton becomeProButton = (GradientButton) _$_findCachedViewById(ResourceIds.become_pro_button);
        // BecomeProClickListener gets index 0 for the become-pro button and 1 for the cancel
        // button, together with this dialog.
        becomeProButton.setOnClickListener(new BecomeProClickListener(0, this));
        ImageView cancelButton = (ImageView) _$_findCachedViewById(ResourceIds.cancel_button);
        cancelButton.setOnClickListener(new BecomeProClickListener(1, this));
        // This is the same id as two lines above, so the second lookup is served from the cache.
        ImageView cancelButton2 = (ImageView) _$_findCachedViewById(ResourceIds.cancel_button);
        Intrinsics.checkExpressionValueIsNotNull(cancelButton2, "cancel_button");
        ViewUtils.applyButtonStyle(cancelButton2);

        String msg = this.message;
        TextView becomeProMessageText = (TextView) _$_findCachedViewById(ResourceIds.become_pro_message);
        Intrinsics.checkExpressionValueIsNotNull(becomeProMessageText, "become_pro_message");
        becomeProMessageText.setText(msg);
        RoundedCornersImageView becomeProBackgroundImage = (RoundedCornersImageView) _$_findCachedViewById(ResourceIds.become_pro_background);
        Intrinsics.checkExpressionValueIsNotNull(becomeProBackgroundImage, "become_pro_background");
        applySizePercent(becomeProBackgroundImage, 90, 75);
        ViewUtils.getViewComponent(view);
        super.onViewCreated(view, savedInstanceState);
    }

    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    /**
     * Returns the cached view for id i, or finds it under getView() and caches the result. It
     * returns null without caching while getView() is null, which is before the view is created or
     * after it is destroyed. A lookup that finds nothing stores null, and because a null entry
     * counts as a miss, the next call for that id searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        HashMap hashMap = this.cachedViews;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        hashMap.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
