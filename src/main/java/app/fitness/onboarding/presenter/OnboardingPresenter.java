/*
 * Holds the navigator given at construction and a view the host assigns later. completeOnboarding
 * goes straight to the home screen through the navigator and needs no view.
 */
package app.fitness.onboarding.presenter;

import app.breadcrumb.BaseBreadCrumbFragment;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * Leads a new user through the onboarding pages; finishing them, or having none, opens the home.
 */
public final class OnboardingPresenter {
    /**
     * Public and not set by the constructor, so it stays null until the host assigns it.
     */
    public FitnessCardView view;
    public final Navigator navigator;

    public OnboardingPresenter(Navigator navigator) {
        this.navigator = navigator;
    }

    public void completeOnboarding() {
        navigator.navigateToHome();
    }

    /** The pager of onboarding pages. */
    public interface FitnessCardView {
        boolean isLastPage();

        void showSkipDialog();

        void goToNextPage();

        void updateButtons();

        BaseBreadCrumbFragment getCurrentPage();

        boolean hasPages();
    }
}
