/*
 * Drives the fitness onboarding activity through its Google Fit page, its height dialog and its
 * weight dialog, and checks what each one writes. Each test puts a profile value in the shared
 * preferences before start() builds the activity, so the page shows that value. It then clicks
 * views and idles the main looper so posted work runs. The weight test reads back the preference,
 * the unit flags on BaseApplication.AppContext and the bodymetrics table through the app
 * component's database.
 */
package app.onboarding;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.di.ComponentProvider;
import app.fitness.onboarding.FitnessOnboardingActivity;
import app.fitness.onboarding.googlefit.GoogleFitFragment;
import app.pro.upgrade.onboarding.ProUpgradeFragment;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.ui.picker.IncrementPicker;
import velrato.android.common.ui.picker.height.HeightMetricPicker;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding's personal info page with its Google Fit switch, and its height and weight dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoPageTest {
    /**
     * Used only to reach the component whose database holds the bodymetrics rows read in the
     * weight test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theOnboardingStartsWithTheFitPageWhoseSwitchLinksFitWithoutData() {
        // commit() writes before the activity is built, so the page reads a height of 180 and
        // shows it as "180" in metric.
        BaseApplication.AppContext.preferences.edit().putFloat("profile.length", 180f).commit();
        FitnessOnboardingActivity onboarding = start();
        assertTrue(onboarding.getCurrentPage() instanceof GoogleFitFragment);
        assertEquals("180", text(onboarding, R.id.height_value));

        BrandAwareSwitch fit = onboarding.findViewById(R.id.google_fit_switch);
        // Checking the switch goes through the page's listener; idle() lets any work it posted
        // finish before Google Fit's state is read.
        fit.setChecked(true);
        idle();
        assertTrue(fit.isChecked());
        assertTrue(ComponentProvider.get(onboarding).googleFit().isEnabled());
        // Linking Google Fit leaves the stored height as it was, so the label still reads "180".
        assertEquals("180", text(onboarding, R.id.height_value));
        fit.setChecked(false);
        assertFalse(ComponentProvider.get(onboarding).googleFit().isEnabled());

        // The primary button moves the onboarding on to the pro upgrade page.
        onboarding.findViewById(R.id.primary_button).performClick();
        idle();
        assertTrue(onboarding.getCurrentPage() instanceof ProUpgradeFragment);
    }

    @Test
    public void theHeightDialogSavesInTheUnitShownConvertingOnTheSwitch() {
        BaseApplication.AppContext.preferences.edit().putFloat("profile.length", 180f).commit();
        FitnessOnboardingActivity onboarding = start();
        // The height dialog is shown through the main looper, so idle() must run before
        // getLatestDialog() can return it.
        onboarding.findViewById(R.id.height_container).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((HeightMetricPicker) dialog.findViewById(R.id.cm_picker)).setValue(178);

        // The neutral button switches the unit and converts the picked 178 cm, so the positive
        // button that follows saves inches rather than centimetres.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // 178 cm is 70 inches (70.08, cut to whole inches); the profile turns imperial.
        assertEquals(70f, BaseApplication.AppContext.preferences.getFloat("profile.length", 0f), 0f);
        assertFalse(BaseApplication.AppContext.isMetric());
        // 70 inches is 5 × 12 + 10, so the label reads "5 ft 10 in".
        assertEquals("5 ft 10 in", text(onboarding, R.id.height_value));
    }

    @Test
    public void aWeightPickedInPoundsIsStoredAsABodyMetricInKilograms() {
        BaseApplication.AppContext.preferences.edit().putFloat("profile.weight", 80f).commit();
        FitnessOnboardingActivity onboarding = start();
        onboarding.findViewById(R.id.weight_container).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Switching to pounds converts the stored 80 kg: 80 × 2.2046 ≈ 176.37, shown as 176.4.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        IncrementPicker lbs = dialog.findViewById(R.id.lbs_picker);
        assertEquals(176.4f, lbs.getInputValue(), 0.01f);
        lbs.setValue(154.3f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The preference keeps the figure in the unit that was picked, and the kilogram flag turns
        // false.
        assertEquals(154.3f, BaseApplication.AppContext.preferences.getFloat("profile.weight", 0f), 0.01f);
        assertFalse(BaseApplication.AppContext.usesKilograms());
        // The label is polled rather than read after a single idle(), because its update is not
        // certain to have landed by then.
        waitFor(() -> text(onboarding, R.id.weight_value).equals("154.3"));
        // The body metric row holds kilograms even though pounds were picked: 154.3 / 2.2046 ≈
        // 69.99, within 0.05 of 70.
        try (Cursor row = ComponentProvider.getComponent(app).database()
                .rawQuery("SELECT value, unit FROM bodymetrics WHERE type = ?", new String[] {"weight"})) {
            assertTrue(row.moveToFirst());
            assertEquals(70f, row.getFloat(0), 0.05f);
            assertEquals("kg", row.getString(1));
        }
    }

    private static FitnessOnboardingActivity start() {
        FitnessOnboardingActivity onboarding = Robolectric.buildActivity(FitnessOnboardingActivity.class).setup().get();
        // idleFor moves the paused looper's clock on by two seconds, so delayed posts made while
        // the activity starts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return onboarding;
    }

    private static String text(FitnessOnboardingActivity onboarding, int id) {
        // Reads only from the page currently shown; requireView() throws if that page has no view
        // yet.
        return ((TextView) onboarding.getCurrentPage().requireView().findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, sleeping 20 ms and idling the main looper between checks, so it gives
     * up after about four seconds.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // The last check fails the test if the condition never became true within the loop.
        assertTrue(done.getAsBoolean());
    }
}
