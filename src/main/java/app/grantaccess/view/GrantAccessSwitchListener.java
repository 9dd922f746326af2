/*
 * Click handler for the grant-access row. It takes the presenter from the activity, flips the
 * switch itself, and then, depending on the switch's new state, asks the view to prompt for either
 * a grant or a revoke.
 */
package app.grantaccess.view;

import android.view.View;

import app.grantaccess.presenter.GrantAccessPresenter;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;

public final class GrantAccessSwitchListener implements View.OnClickListener {
    public final GrantAccessSettingsActivity activity;

    @Override
    public final void onClick(View clickedView) {
        GrantAccessPresenter presenter = this.activity.getPresenter();

        // The cast requires the view with this id to be a BrandAwareSwitch; any other type throws
        // ClassCastException.
        BrandAwareSwitch grant_access_switch = (BrandAwareSwitch) this.activity._$_findCachedViewById(R.id.grant_access_switch);
        // The tap lands on the row around the switch, so the switch is turned here.
        grant_access_switch.toggle();

        // isChecked is read after toggle, so it is the new state: off to on prompts the grant
        // confirmation, and on to off prompts the revoke confirmation.
        if (grant_access_switch.isChecked()) {
            GrantAccessPresenter.GrantAccessView view = presenter.view;

            view.showGrantedAccess();
            return;
        } else {
            GrantAccessPresenter.GrantAccessView view = presenter.view;

            view.showRevokedAccess();

            return;
        }
    }

    public GrantAccessSwitchListener(GrantAccessSettingsActivity activity) {
        this.activity = activity;
    }
}
