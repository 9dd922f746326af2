/*
 * Submits the access form. The listener reads the email and password texts and asks the
 * presenter's view which screen state is showing. It calls login with both strings when that state
 * is LOGIN, and signUp otherwise. No validation happens here. Null texts or an unset presenter
 * view throw before either call is made.
 */
package app.ui.access.listeners;

import app.res.ViewIds;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.presenter.AccessFragmentPresenter;

import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitListener implements InputTypedEditText.ActionListener {
    public final AccessFragment fragment;

    public SubmitListener(AccessFragment accessFragment) {
        this.fragment = accessFragment;
    }

    @Override
    public void onAction() {
        AccessFragmentPresenter presenter = this.fragment.getPresenter();
        String inputText = ((InputTypedEditText) this.fragment.requireView().findViewById(ViewIds.email)).getInputText();
        String inputText2 = ((InputTypedEditText) this.fragment.requireView().findViewById(ViewIds.password)).getInputText();
        // Email is checked before password, so when both are null the exception names "email".
        if (inputText == null) {
            Intrinsics.checkNotNullParameter(null, "email");
            throw null;
        } else if (inputText2 != null) {
            AccessFragmentPresenter.AccessView accessView = presenter.view;
            if (accessView != null) {
                AccessFragment.AnimationState mode = accessView.getCurrentScreenState();
                AccessFragment.AnimationState accessMode = AccessFragment.AnimationState.LOGIN;
                // Every state other than LOGIN goes to signUp, not only one specific sign-up
                // state.
                if (mode == accessMode) {
                    presenter.login(inputText, inputText2);
                } else {
                    presenter.signUp(inputText, inputText2);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "password");
            throw null;
        }
    }
}
