/*
 * Opens training details with no density stored and follows the onboarding it launches: compact
 * density is picked, next is tapped, and done is tapped on the completed page. The choice must be
 * stored under DisplayDensityInteractor.KEY, and a second visit with the same intent must start no
 * onboarding. The stored preference is the only link between the two visits.
 */
package app.trainingdetails;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;
import app.modules.training.structure.feature.screen.domain.display.density.DisplayDensityInteractor;
import platform.app.common.BaseApplication;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first training details visit shows the onboarding, which stores the chosen density. */
@RunWith(RobolectricTestRunner.class)
public class TrainingDetailsOnboardingTest {

    @Test
    public void theFirstVisitAsksForTheDensityAndStoresItOnDone() {
        Intent intent = TrainingDetailsActivity.intent(RuntimeEnvironment.getApplication(), 1L, 0);
        TrainingDetailsActivity details = Robolectric.buildActivity(TrainingDetailsActivity.class, intent).setup().get();
        // On this first visit, the details screen is expected to start the onboarding at once.
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(TrainingDetailsOnboardingActivity.class.getName(), opened.getComponent().getClassName());

        TrainingDetailsOnboardingActivity onboarding = Robolectric.buildActivity(TrainingDetailsOnboardingActivity.class, opened).setup().get();
        // The density is chosen before next. The assertion after next checks that the completed
        // page is visible before done is tapped.
        onboarding.findViewById(R.id.density_compact).performClick();
        onboarding.findViewById(R.id.onboarding_next).performClick();
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.completed_page).getVisibility());
        onboarding.findViewById(R.id.onboarding_done).performClick();
        // Tapping done finishes the onboarding.
        assertTrue(onboarding.isFinishing());
        // The stored value is the string compact, matching the tapped option.
        assertEquals("compact", BaseApplication.AppContext.preferences.getString(DisplayDensityInteractor.KEY, null));

        // Built from the same intent. A null next started activity shows that the stored density
        // stops the onboarding from opening again.
        TrainingDetailsActivity again = Robolectric.buildActivity(TrainingDetailsActivity.class, intent).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
