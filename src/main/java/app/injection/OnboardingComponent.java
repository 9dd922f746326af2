/*
 * Derives the onboarding's dependencies from one ActivityComponent. Each call makes a new
 * presenter around the activity's navigator. The dialog factory and the app component are the
 * activity component's own instances, returned as they are.
 */
package app.injection;

import app.common.dialog.text.DialogFactory;
import app.di.ActivityComponent;
import app.di.AppComponent;
import app.fitness.onboarding.presenter.OnboardingPresenter;

/**
 * What the onboarding pager gets, built on its activity component.
 */
public final class OnboardingComponent {
    private final ActivityComponent activityComponent;

    public OnboardingComponent(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    public OnboardingPresenter presenter() {
        return new OnboardingPresenter(activityComponent.navigator);
    }

    public DialogFactory dialogFactory() {
        return activityComponent.dialogFactory;
    }

    public AppComponent appComponent() {
        return activityComponent.appComponent;
    }
}
