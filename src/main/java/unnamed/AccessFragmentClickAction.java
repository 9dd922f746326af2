/*
 * Click handlers for an access screen fragment, packed into one Kotlin (View) -> Unit function
 * object. The integer variant picks the behaviour, and the target is the fragment. Variants 0 and
 * 1 share a two-click pattern. The first click on the login or sign-up button animates the layout
 * into that mode, stores the mode on the fragment, tells its mode listener, shows the blur overlay
 * and opens the keyboard on the email field. A click while already in that mode hands the email
 * and password text to the presenter. Variant 2 returns to the initial mode, and variants 3 to 5
 * hand off to a navigator.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import app.modules.common.structure.domain.UserDetails;
import app.modules.common.structure.domain.extension.ViewUtils;
import app.modules.common.structure.presentation.keyboard.SoftKeyboardController;
import app.modules.fitness.structure.presentation.navigation.Navigator;
import app.modules.fitness.structure.presentation.widget.access.presenter.AccessPresenter2;
import app.resources.main.ids.MainViewIds;
import velrato.android.common.structure.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda is given arity 1 to match the single View parameter of invoke, so one instance fits
 * anywhere a one-argument Kotlin callback is expected.
 */
public final class AccessFragmentClickAction extends Lambda implements Function1<View, Unit> {
    /**
     * Picks the branch in invoke; only 0 to 5 are handled, and any other value throws a
     * NullPointerException at click time.
     */
    public final int variant;
    /**
     * Held as Object and cast on every click; every branch casts it to AccessFragment, so a wrong
     * type fails with ClassCastException when clicked, not when constructed.
     */
    public final Object target;

    public AccessFragmentClickAction(int variant, Object target) {
        super(1);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view) {
        switch (variant) {
            case 0:
                {
                    // A null view is rejected with an exception before the fragment is touched;
                    // every branch starts with this same check.
                    if ((View) view == null) {
                        Intrinsics.throwParameterIsNullException("it");
                        throw null;
                    }
                    AccessFragment accessFragment = (AccessFragment) target;
                    // Second click while already in LOGIN: the form is on screen, so the current
                    // field contents are submitted instead of re-running the layout change.
                    if (accessFragment.mode == AccessFragment.AccessMode.LOGIN) {
                        AccessPresenter2 accessPresenter = accessFragment.presenter;
                        // presenter is a late-initialised field; reaching this click before it is
                        // set throws UninitializedPropertyAccessException.
                        if (accessPresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("presenter");
                            throw null;
                        }
                        String inputText = ((RoundedCornersInputEditText) accessFragment._$_findCachedViewById(MainViewIds.email)).getInputText();
                        String inputText2 = ((RoundedCornersInputEditText) accessFragment._$_findCachedViewById(MainViewIds.password)).getInputText();
                        accessPresenter.login(inputText, inputText2);
                        return Unit.INSTANCE;
                    }
                    // First click from any other mode, including SIGN_UP: the constraints are
                    // rebuilt into the login arrangement.
                    accessFragment.prepareTransition();
                    ConstraintSet constraintSet = new ConstraintSet();
                    // clone copies the layout's current constraints, so the set applied below
                    // differs from the screen only in the edits that follow.
                    constraintSet.clone((ConstraintLayout) accessFragment._$_findCachedViewById(MainViewIds.constraint_layout));
                    // 4 is ConstraintSet.BOTTOM: the bottom anchors of the input fields and the
                    // login button are dropped so the button can be re-hung under the fields.
                    constraintSet.clear(velrato.android.virtuagym.pro.sweatequityfit.R.id.input_fields, 4);
                    constraintSet.clear(velrato.android.virtuagym.pro.sweatequityfit.R.id.login_button, 4);
                    // Ties the login button's TOP (3) to the fields' BOTTOM (4) with a zero
                    // margin, placing the button directly beneath the inputs.
                    constraintSet.connect(velrato.android.virtuagym.pro.sweatequityfit.R.id.login_button, 3, velrato.android.virtuagym.pro.sweatequityfit.R.id.input_fields, 4, 0);
                    // In setVisibility, 4 is View.INVISIBLE and 0 is View.VISIBLE. Sign-up is
                    // hidden but keeps its space, while cancel, the inputs and forgot-password
                    // become visible.
                    constraintSet.setVisibility(velrato.android.virtuagym.pro.sweatequityfit.R.id.sign_up_button, 4);
                    constraintSet.setVisibility(com.facebook.login.R.id.cancel_button, 0);
                    constraintSet.setVisibility(velrato.android.virtuagym.pro.sweatequityfit.R.id.input_fields, 0);
                    constraintSet.setVisibility(velrato.android.virtuagym.pro.sweatequityfit.R.id.forgot_password_button, 0);
                    UserDetails userDetails = accessFragment.userDetails;
                    if (userDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                        throw null;
                    }
                    // The missing-Facebook-login button is made visible only for users who are not
                    // Facebook users; otherwise it keeps whatever visibility the cloned set held.
                    if (!userDetails.isFacebookUser()) {
                        constraintSet.setVisibility(velrato.android.virtuagym.pro.sweatequityfit.R.id.missing_facebook_login_button, 0);
                    }
                    // The delayed transition has to begin before applyTo, so the constraint change
                    // is captured and animated instead of jumping into place.
                    TransitionManager.beginDelayedTransition((ConstraintLayout) accessFragment._$_findCachedViewById(MainViewIds.constraint_layout), accessFragment.getTransition());
                    constraintSet.applyTo((ConstraintLayout) accessFragment._$_findCachedViewById(MainViewIds.constraint_layout));
                    AccessFragment.AccessMode accessMode = AccessFragment.AccessMode.LOGIN;
                    // The mode is stored before the listener is told, so a listener reading the
                    // fragment already sees LOGIN. From now on, a click on this button takes the
                    // submit path above.
                    accessFragment.mode = accessMode;
                    AccessFragment.ModeListener modeListener = accessFragment.listener;
                    if (modeListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                    modeListener.onModeChanged(accessMode);
                    // The blur overlay is shown and then faded in. The
                    // checkExpressionValueIsNotNull calls throw if the cached lookup yields no
                    // view.
                    FrameLayout frameLayout = (FrameLayout) accessFragment._$_findCachedViewById(MainViewIds.blur);
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout, "blur");
                    ViewUtils.show(frameLayout);
                    FrameLayout frameLayout2 = (FrameLayout) accessFragment._$_findCachedViewById(MainViewIds.blur);
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "blur");
                    ViewUtils.fadeIn(frameLayout2, 0L, 1);
                    Context context = accessFragment.getContext();
                    // The keyboard is only requested while the fragment has a context, and a
                    // detached fragment skips this silently. When attached, softKeyboardController
                    // must already be initialised or the click throws.
                    if (context != null) {
                        SoftKeyboardController softKeyboardController = accessFragment.softKeyboardController;
                        if (softKeyboardController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("softKeyboardController");
                            throw null;
                        }
                        softKeyboardController.show(((RoundedCornersInputEditText) accessFragment._$_findCachedViewById(MainViewIds.email)).getEditText());
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    if ((View) view == null) {
                        Intrinsics.throwParameterIsNullException("it");
                        throw null;
                    }
                    AccessFragment accessFragment = (AccessFragment) target;
                    // Mirrors the login branch: in SIGN_UP mode the click passes email and
                    // password to presenter.signUp.
                    if (accessFragment.mode == AccessFragment.AccessMode.SIGN_UP) {
                        AccessPresenter2 accessPresenter = accessFragment.presenter;
                        if (accessPresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("presenter");
                            throw null;
                        }
                        String inputText = ((RoundedCornersInputEditText) accessFragment._$_findCachedViewById(MainViewIds.email)).getInputText();
                        String inputText2 = ((RoundedCornersInputEditText) accessFragment._$_findCachedViewById(MainViewIds.password)).getInputText();
                        accessPresenter.signUp(inputText, inputText2);
                        return Unit.INSTANCE;
                    }
                    // Entering sign-up differs from login in four ways. The sign-up button is
                    // re-anchored under the inputs, login is hidden and the agreement of use is
                    // shown. There is no forgot-password button and no Facebook check.
                    accessFragment.prepareTransition();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone((ConstraintLayout) accessFragment._$_findCachedViewById(MainViewIds.constraint_layout));
                    constraintSet.clear(velrato.android.virtuagym.pro.sweatequityfit.R.id.input_fields, 4);
                    constraintSet.clear(velrato.android.virtuagym.pro.sweatequityfit.R.id.sign_up_button, 4);
                    constraintSet.connect(velrato.android.virtuagym.pro.sweatequityfit.R.id.sign_up_button, 3, velrato.android.virtuagym.pro.sweatequityfit.R.id.input_fields, 4, 0);
                    constraintSet.setVisibility(velrato.android.virtuagym.pro.sweatequityfit.R.id.login_button, 4);
                    constraintSet.setVisibility(com.facebook.login.R.id.cancel_button, 0);
                    constraintSet.setVisibility(velrato.android.virtuagym.pro.sweatequityfit.R.id.input_fields, 0);
                    constraintSet.setVisibility(velrato.android.virtuagym.pro.sweatequityfit.R.id.agreement_of_use, 0);
                    TransitionManager.beginDelayedTransition((ConstraintLayout) accessFragment._$_findCachedViewById(MainViewIds.constraint_layout), accessFragment.getTransition());
                    constraintSet.applyTo((ConstraintLayout) accessFragment._$_findCachedViewById(MainViewIds.constraint_layout));
                    // After this assignment, a second click on this button submits instead of
                    // animating.
                    AccessFragment.AccessMode accessMode = AccessFragment.AccessMode.SIGN_UP;
                    accessFragment.mode = accessMode;
                    AccessFragment.ModeListener modeListener = accessFragment.listener;
                    if (modeListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                    modeListener.onModeChanged(accessMode);
                    FrameLayout frameLayout = (FrameLayout) accessFragment._$_findCachedViewById(MainViewIds.blur);
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout, "blur");
                    ViewUtils.show(frameLayout);
                    FrameLayout frameLayout2 = (FrameLayout) accessFragment._$_findCachedViewById(MainViewIds.blur);
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "blur");
                    ViewUtils.fadeIn(frameLayout2, 0L, 1);
                    Context context = accessFragment.getContext();
                    if (context != null) {
                        SoftKeyboardController softKeyboardController = accessFragment.softKeyboardController;
                        if (softKeyboardController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("softKeyboardController");
                            throw null;
                        }
                        softKeyboardController.show(((RoundedCornersInputEditText) accessFragment._$_findCachedViewById(MainViewIds.email)).getEditText());
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    if ((View) view == null) {
                        Intrinsics.throwParameterIsNullException("it");
                        throw null;
                    }
                    AccessFragment accessFragment = (AccessFragment) target;
                    // The reset is skipped when the mode is already INITIAL, so repeated clicks
                    // there do nothing.
                    if (accessFragment.mode != AccessFragment.AccessMode.INITIAL) {
                        accessFragment.resetToInitialMode();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    if ((View) view == null) {
                        Intrinsics.throwParameterIsNullException("it");
                        throw null;
                    }
                    // The navigator here comes from getComponent(), while variant 5 reads the
                    // fragment's own navigator field. A null navigator falls through to the throw
                    // below.
                    Navigator activityNavigator = ((AccessFragment) target).getComponent().navigator;
                    if (activityNavigator != null) {
                        activityNavigator.navigateToMain();
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
            case 4:
                {
                    if ((View) view == null) {
                        Intrinsics.throwParameterIsNullException("it");
                        throw null;
                    }
                    // Same lookup as variant 3, but it navigates back instead of to main.
                    Navigator activityNavigator = ((AccessFragment) target).getComponent().navigator;
                    if (activityNavigator != null) {
                        activityNavigator.navigateBack();
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
            case 5:
                {
                    if ((View) view == null) {
                        Intrinsics.throwParameterIsNullException("it");
                        throw null;
                    }
                    Navigator navigator = ((AccessFragment) target).navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                    navigator.navigateToAccessOptions();
                    return Unit.INSTANCE;
                }
            default:
                throw null;
        }
    }
}
