package app.ui.access.listeners;

import app.res.ViewIds;
import app.ui.access.presenter.AccessPresenter;

import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.common.structure.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment;

import y1.v.c.h;

/**
 * Submits both fields, with the view's mode deciding between login and sign-up.
 */
public final class SubmitListener implements InputTypedEditText.ActionListener {
    public final AccessFragment fragment;

    public SubmitListener(AccessFragment accessFragment) {
        this.fragment = accessFragment;
    }

    @Override
    public void onAction() {
        AccessPresenter presenter = this.fragment.getPresenter();
        String inputText = ((RoundedCornersInputEditText) this.fragment._$_findCachedViewById(ViewIds.email)).getInputText();
        String inputText2 = ((RoundedCornersInputEditText) this.fragment._$_findCachedViewById(ViewIds.password)).getInputText();
        // Both inputs must be non-null before the presenter is called; no length check happens
        // here.
        if (inputText == null) {
            h.i("email");
            throw null;
        } else if (inputText2 != null) {
            AccessPresenter.AccessView accessView = presenter.view;
            if (accessView != null) {
                AccessFragment.AccessMode mode = accessView.getMode();
                AccessFragment.AccessMode accessMode = AccessFragment.AccessMode.LOGIN;
                // Any mode other than LOGIN goes to sign-up.
                if (mode == accessMode) {
                    presenter.login(inputText, inputText2);
                } else {
                    presenter.signUp(inputText, inputText2);
                }
            } else {
                h.j("view");
                throw null;
            }
        } else {
            h.i("password");
            throw null;
        }
    }
}
