/*
 * Shows the upsell for a pro-only feature. The message comes from the ProFeature's string id; only
 * for FOOD_APP_USAGE is the app name formatted into it. A logged-in user then gets a description
 * dialog from the dialog factory. For anyone else, the skip_pro_popup remote config value decides
 * between calling the listener's onConfirm at once (value 0) and showing a BecomeProDialog on the
 * activity's fragment manager. The public fields must be assigned beforehand; any one that is read
 * while still null throws UninitializedPropertyAccessException.
 */
package app.pro.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.common.dialog.text.DescriptionDialog;
import app.common.dialog.text.DialogFactory;
import app.common.dialog.text.DialogListener;
import app.resources.ResourceProvider;
import app.remoteconfig.RemoteConfigProvider;
import user.profile.UserProfile;

import app.res.StringIds;

import x0.f.c.p.k.l;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a dialog explaining why the user may need to become a Pro
 */
public final class BecomeProHandler {
    public ResourceProvider resourceRetriever;
    public DialogFactory dialogFactory;
    public UserProfile userDetails;
    /**
     * Read only on the path for users who are not logged in.
     */
    public RemoteConfigProvider firebeRemoteConfigInteractor;

    /**
     * Cast to FragmentActivity when the pro dialog is shown, so it must be one.
     */
    public Activity activity;

    /**
     * Each constant carries the string resource id of its upsell message.
     */
    public enum ProFeature {
        WORKOUT_VIEW(StringIds.become_pro_view_pro_workout),
        WORKOUT_CREATE(StringIds.become_pro_create_more_workouts),
        ACTIVITY_ANIMATION(StringIds.become_pro_play_video_of_pro_activity),
        ACTIVITY_TRACK_HEART(StringIds.become_pro_track_heart_rate),
        CHALLENGE_JOIN(StringIds.become_pro_join_challenge),
        ADD_METRIC(StringIds.become_pro_add_new_metric_value),
        FOOD_CUSTOM_PLAN(StringIds.become_pro_custom_diet_plan),
        FOOD_CREATE_MEAL(StringIds.become_pro_create_new_meal),
        FOOD_APP_USAGE(StringIds.become_pro_nutrition_branded_non_pro);

        /**
         * Mutable; because enum constants are shared, setTranslation changes the message for every
         * later use of that constant.
         */
        public int translation;
        public final int getTranslation() {
            return this.translation;
        }
        public final void setTranslation(int i) {
            this.translation = i;
        }

        ProFeature(int translation) {
            this.translation = translation;
        }
    }

    public final void showBecomeProDialog(ProFeature becomeProDialogType, DialogListener listener) {
        if (becomeProDialogType == null) {
            Intrinsics.checkNotNullParameter(null, "becomeProDialogType");
            throw null;
        } else {
            String message;
            // Only this feature's string takes a format argument, which is filled with the
            // app_name string.
            if (becomeProDialogType == ProFeature.FOOD_APP_USAGE) {
                ResourceProvider resources = this.resourceRetriever;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    throw null;
                }
                String appName = resources.getString2(StringIds.app_name);
                ResourceProvider resources2 = this.resourceRetriever;
                if (resources2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    throw null;
                }
                message = resources2.formatString(becomeProDialogType.getTranslation(), appName);
            } else {
                ResourceProvider resources3 = this.resourceRetriever;
                if (resources3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    throw null;
                }
                message = resources3.getString2(becomeProDialogType.getTranslation());
            }
            UserProfile userProfile = this.userDetails;
            if (userProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            } else if (userProfile.isLoggedIn()) {
                DialogFactory dialogFactory2 = this.dialogFactory;
                if (dialogFactory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
                    throw null;
                }
                DescriptionDialog dialog = dialogFactory2.createDescriptionDialog(StringIds.become_pro_become_pro, message, StringIds.learn_more);
                dialog.dialogListener = listener;
                dialog.show();
            } else {
                RemoteConfigProvider interactor = this.firebeRemoteConfigInteractor;
                if (interactor != null) {
                    l config = interactor.initRemoteConfig().g;
                    long longValue;
                    // Tries config.a first, then config.b; if both return null, it calls l.c and
                    // uses 0, so a missing value takes the same path as an explicit 0.
                    Long cachedPropertyValue = l.b(config.a, "skip_pro_popup");
                    if (cachedPropertyValue != null) {
                        longValue = cachedPropertyValue.longValue();
                    } else {
                        Long cachedPropertyValue2 = l.b(config.b, "skip_pro_popup");
                        if (cachedPropertyValue2 != null) {
                            longValue = cachedPropertyValue2.longValue();
                        } else {
                            l.c("skip_pro_popup", "Long");
                            longValue = 0;
                        }
                    }
                    // A value of 0 skips any dialog and calls onConfirm(null) at once, so the
                    // listener must be non-null here.
                    if (longValue == 0) {
                        listener.onConfirm(null);
                        return;
                    }
                    Activity activity2 = this.activity;
                    if (activity2 != null) {
                        FragmentTransaction beginTransaction = ((FragmentActivity) activity2).getSupportFragmentManager().beginTransaction();
                        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "(activity as FragmentAct\u2026anager.beginTransaction()");
                        // Shown under the tag proDialog on a new transaction, which show()
                        // commits; a null listener fails in the BecomeProDialog constructor.
                        new BecomeProDialog(message, listener).show(beginTransaction, "proDialog");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebeRemoteConfigInteractor");
                throw null;
            }
        }
    }
}
