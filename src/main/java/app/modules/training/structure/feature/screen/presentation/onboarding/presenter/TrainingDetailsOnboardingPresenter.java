/*
 * Carries the view contract and the interactor as public fields for whoever wires them. The view
 * supplies the chosen density as a string, the same form the interactor stores.
 */
package app.modules.training.structure.feature.screen.presentation.onboarding.presenter;

import app.modules.training.structure.feature.screen.domain.display.density.DisplayDensityInteractor;

/**
 * The training details onboarding: the user picks a display density, sees the completed page
 * and the choice is stored on dismiss.
 */
public final class TrainingDetailsOnboardingPresenter {

    public interface OnboardingView {
        void showCompleted();

        String getDensity();

        void dismiss();
    }

    public OnboardingView view;
    public DisplayDensityInteractor displayDensityInteractor;
}
