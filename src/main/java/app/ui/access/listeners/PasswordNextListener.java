/*
 * When the attached input fires its action, moves focus into the password input's inner edit text;
 * requireView throws if the fragment has no view at that moment.
 */
package app.ui.access.listeners;

import app.res.ViewIds;

import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment;

public final class PasswordNextListener implements InputTypedEditText.ActionListener {
    public final AccessFragment fragment;

    public PasswordNextListener(AccessFragment accessFragment) {
        this.fragment = accessFragment;
    }

    @Override
    public void onAction() {
        ((InputTypedEditText) this.fragment.requireView().findViewById(ViewIds.password)).getEditText().requestFocus();
    }
}
