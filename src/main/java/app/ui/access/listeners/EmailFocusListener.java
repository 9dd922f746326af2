/*
 * Validates the email input when it loses focus. The handler reads the input's text through the
 * fragment's view, then tells the presenter's view to hide or show the email error. An empty
 * field, or one of at least 6 characters, clears the error. Any other length shows it, with 6
 * passed as the minimum. The presenter, its view and the input text must all be non-null, or the
 * handler throws.
 */
package app.ui.access.listeners;

import android.view.View;

import app.res.ViewIds;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.presenter.AccessFragmentPresenter;

import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EmailFocusListener implements View.OnFocusChangeListener {
    public final AccessFragment fragment;

    public EmailFocusListener(AccessFragment accessFragment) {
        this.fragment = accessFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Only losing focus runs the check; gaining focus changes nothing, so a shown error stays
        // up while the user edits.
        if (!z) {
            AccessFragmentPresenter presenter = this.fragment.getPresenter();
            String inputText = ((InputTypedEditText) this.fragment.requireView().findViewById(ViewIds.email)).getInputText();
            if (presenter == null) {
                throw null;
            } else if (inputText != null) {
                boolean z2 = inputText.length() == 0;
                // Empty counts as valid, so a field the user only passed through is not flagged;
                // "abc" (length 3) shows the error, "abcdef" (length 6) hides it.
                if ((z2 ? true : inputText.length() >= 6) || z2) {
                    AccessFragmentPresenter.AccessView accessView = presenter.view;
                    if (accessView != null) {
                        accessView.hideEmailErrorMessage();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    AccessFragmentPresenter.AccessView accessView = presenter.view;
                    if (accessView != null) {
                        accessView.showEmailErrorMessage(6);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                }
            } else {
                Intrinsics.checkNotNullParameter(null, "email");
                throw null;
            }
        }
    }
}
