/*
 * Applies the same length rule to the password input when it loses focus. The handler reads the
 * password text and asks the presenter's view to hide or show the password error. Empty text, or
 * text of at least 6 characters, hides the error. Shorter non-empty text shows it, with 6 as the
 * minimum. A null presenter, an unset view or null text makes the handler throw instead.
 */
package app.ui.access.listeners;

import android.view.View;

import app.res.ViewIds;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.presenter.AccessFragmentPresenter;

import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final AccessFragment fragment;

    public PasswordFocusListener(AccessFragment accessFragment) {
        this.fragment = accessFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Runs only on blur, so the message is refreshed when the user leaves the field and not
        // while typing.
        if (!z) {
            AccessFragmentPresenter presenter = this.fragment.getPresenter();
            String inputText = ((InputTypedEditText) this.fragment.requireView().findViewById(ViewIds.password)).getInputText();
            if (presenter == null) {
                throw null;
            } else if (inputText != null) {
                boolean z2 = inputText.length() == 0;
                // Example: "12345" (length 5) falls to the else branch and shows the error; "" or
                // "123456" hides it.
                if ((z2 ? true : inputText.length() >= 6) || z2) {
                    AccessFragmentPresenter.AccessView accessView = presenter.view;
                    if (accessView != null) {
                        accessView.hidePasswordErrorMessage();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    AccessFragmentPresenter.AccessView accessView = presenter.view;
                    if (accessView != null) {
                        accessView.showPasswordErrorMessage(6);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                }
            } else {
                Intrinsics.checkNotNullParameter(null, "password");
                throw null;
            }
        }
    }
}
