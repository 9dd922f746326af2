/*
 * Builds a UserProfile and a PersonalInfoPresenter by hand, setting their fields directly. The
 * view is a dynamic Proxy that records the arguments of each showHeight call and returns null for
 * every method. The test first checks how an imperial height is shown. It then checks that
 * syncSettingsIfNeeded starts the settings sync service only once needsSync is set.
 */
package app.settings;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.format.UnitConverter;
import app.measure.LengthUnit;
import app.measure.Measure;
import app.personalinfo.presenter.PersonalInfoPresenter;
import app.resources.ContextResourceProvider;
import app.sync2.SyncServiceStarter;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.sync.SyncService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The personal-info presenter: imperial height text, and a settings sync only after a unit change. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoPresenterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsImperialHeightAndSyncsOnlyWhenAUnitChanged() {
        UserProfile profile = new UserProfile();
        // No injection runs here, so every collaborator the profile needs is assigned by hand.
        profile.context = app;
        profile.resourceRetriever = new ContextResourceProvider(app);
        profile.weightConverter = new UnitConverter();
        // 71 inches is 5 × 12 + 11, hence the expected "5 ft 11 in".
        profile.setHeight(new Measure(71, LengthUnit.INCH));

        List<Object[]> shown = new ArrayList<>();
        PersonalInfoPresenter presenter = new PersonalInfoPresenter();
        presenter.userDetails = profile;
        presenter.syncCommander = new SyncServiceStarter(app);
        // Returning null suits the view's methods that return nothing, and only showHeight's
        // arguments, the text and the unit, are kept.
        presenter.view = (PersonalInfoPresenter.PersonalInfoView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PersonalInfoPresenter.PersonalInfoView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showHeight")) shown.add(args);
                    return null;
                });

        presenter.updateHeightDisplay();
        assertEquals("5 ft 11 in", shown.get(0)[0]);
        assertEquals(LengthUnit.INCH, shown.get(0)[1]);

        // needsSync has not been set yet, so no service may start.
        presenter.syncSettingsIfNeeded();
        assertNull(shadowOf(app).getNextStartedService());
        presenter.needsSync = true;
        // With needsSync true, the presenter starts the sync service with the SETTINGS_SYNC
        // action.
        presenter.syncSettingsIfNeeded();
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(SyncService.SyncType.SETTINGS_SYNC.toString(), sync.getAction());
    }
}
