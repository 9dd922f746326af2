/*
 * Chooses the host action on every click from the page shown at that moment, so one listener per
 * button stays correct as the user pages through. which is fixed when the listener is built and
 * host is read at click time.
 */
package app.fitness.onboarding.googlefit;

import android.view.View;

import app.onboarding.personalinfo.UserDetailsFragment;

/**
 * The pager's two buttons: 0 is the primary action (next page, or done on the last; the personal
 * info page's Continue goes through its onFirstLoad), 1 the secondary one.
 */
public final class OnboardingClickListener implements View.OnClickListener {
    public final int which;
    public final OnboardingActivity host;

    public OnboardingClickListener(int which, OnboardingActivity host) {
        this.which = which;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Only which == 0 is primary; any other value, not just 1, calls onSecondaryAction.
        if (which == 0 && host.getCurrentPage() instanceof UserDetailsFragment) {
            // The personal info page first starts the settings sync its changes need, then moves on.
            host.getCurrentPage().onFirstLoad();
        } else if (which == 0) {
            host.onPrimaryAction();
        } else {
            host.onSecondaryAction();
        }
    }
}
