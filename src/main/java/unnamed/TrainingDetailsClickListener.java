package unnamed;

import android.view.View;

import app.modules.training.structure.feature.screen.domain.display.density.DisplayDensityInteractor;
import app.modules.training.structure.feature.screen.presentation.onboarding.presenter.TrainingDetailsOnboardingPresenter;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TrainingDetailsClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public TrainingDetailsClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                {
                    // presenter is read from the activity on each click; if it has not been set,
                    // this throws UninitializedPropertyAccessException.
                    TrainingDetailsOnboardingPresenter presenter = ((TrainingDetailsOnboardingActivity) target).presenter;
                    if (presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    TrainingDetailsOnboardingPresenter.OnboardingView onboardingView = presenter.view;
                    if (onboardingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    onboardingView.showCompleted();
                    return;
                }
            case 1:
                {
                    TrainingDetailsOnboardingPresenter presenter = ((TrainingDetailsOnboardingActivity) target).presenter;
                    if (presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    // The interactor and the view are both checked before any work, so a missing
                    // one throws before any density is saved.
                    DisplayDensityInteractor displayDensityInteractor = presenter.displayDensityInteractor;
                    if (displayDensityInteractor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("displayDensityInteractor");
                        throw null;
                    }
                    TrainingDetailsOnboardingPresenter.OnboardingView onboardingView = presenter.view;
                    if (onboardingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    // The density is whatever getDensity returns at the moment of the tap, and it
                    // is saved before dismissal. dismiss is reached only if updateDensity returns
                    // normally.
                    displayDensityInteractor.updateDensity(onboardingView.getDensity());
                    // presenter.view is read and checked again instead of reusing onboardingView,
                    // so dismiss goes to whatever view the presenter holds after the update.
                    TrainingDetailsOnboardingPresenter.OnboardingView onboardingView2 = presenter.view;
                    if (onboardingView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    onboardingView2.dismiss();
                    return;
                }
            default:
                throw null;
        }
    }
}
