/*
 * Runs the two-page onboarding for training details and leaves its logic to
 * TrainingDetailsOnboardingPresenter. onCreate gives the presenter this view and a
 * DisplayDensityInteractor over the app's preferences. It then gives the next and done buttons one
 * TrainingDetailsClickListener each, told apart by 0 and 1. showCompleted, getDensity and dismiss
 * make up the view the presenter is given: they swap pages, read the radio choice and close the
 * screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.R;
import app.modules.training.structure.feature.screen.domain.display.density.DisplayDensityInteractor;
import app.modules.training.structure.feature.screen.presentation.onboarding.presenter.TrainingDetailsOnboardingPresenter;
import platform.app.common.BaseApplication;
import unnamed.TrainingDetailsClickListener;

/**
 * Shown on the first visit of training details: the choice of a display density, then a
 * completed page whose button stores the choice and closes.
 */
public class TrainingDetailsOnboardingActivity extends AppCompatActivity implements TrainingDetailsOnboardingPresenter.OnboardingView {
    /**
     * The only two values getDensity returns.
     */
    public static final String DENSITY_COMPACT = "compact";
    public static final String DENSITY_COMFORTABLE = "comfortable";

    public TrainingDetailsOnboardingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_details_onboarding);
        presenter = new TrainingDetailsOnboardingPresenter();
        // The view and interactor are set here, before any button can be clicked.
        presenter.view = this;
        presenter.displayDensityInteractor = new DisplayDensityInteractor(BaseApplication.AppContext.preferences);
        findViewById(R.id.onboarding_next).setOnClickListener(new TrainingDetailsClickListener(0, this));
        findViewById(R.id.onboarding_done).setOnClickListener(new TrainingDetailsClickListener(1, this));
    }

    @Override
    public void showCompleted() {
        // The density page is removed from layout, not only hidden, and the completed page takes
        // its place.
        findViewById(R.id.density_page).setVisibility(View.GONE);
        findViewById(R.id.completed_page).setVisibility(View.VISIBLE);
    }

    @Override
    public String getDensity() {
        // Any result other than the compact button gives comfortable, including the -1 that
        // RadioGroup returns when nothing is checked.
        return ((RadioGroup) findViewById(R.id.density_options)).getCheckedRadioButtonId() == R.id.density_compact
                ? DENSITY_COMPACT : DENSITY_COMFORTABLE;
    }

    @Override
    public void dismiss() {
        finish();
    }
}
