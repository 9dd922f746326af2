/*
 * A Robolectric test of AnalyticsTracker. Profile and primary-club values are stored in
 * preferences, and a UserProfile and ClubFeatures are wired into the tracker by hand. The test
 * then sets the user properties and tracks one screen. It checks the calls by reading what was
 * logged under the tag "FA", where each line names the call and its arguments.
 */
package app.feature.tracking.event;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.club.features.ClubFeatures;
import app.format.UnitConverter;
import app.resources.ContextResourceProvider;
import platform.app.common.BaseApplication;
import user.profile.UserProfile;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void storedProfileAndClubAndScreensGoToTheAnalytics() {
        Application app = RuntimeEnvironment.getApplication();
        // The values must be in preferences before setUserProperties runs, since the profile and
        // club properties are read from there.
        BaseApplication.AppContext.preferences.edit()
                .putInt("profile.user_id", 7)
                .putString("profile.gender", "f")
                .putString("profile.birthdate", "04-05-1990")
                .putString("primary_club.name", "Gym One")
                .commit();
        UserProfile profile = new UserProfile();
        profile.context = app;
        profile.resourceRetriever = new ContextResourceProvider(app);
        profile.weightConverter = new UnitConverter();
        // The tracker's collaborators are assigned directly instead of injected, so every field
        // the calls use has to be set first.
        AnalyticsTracker tracker = new AnalyticsTracker(app);
        tracker.userDetails = profile;
        tracker.clubFeatures = new ClubFeatures();

        tracker.setUserProperties();
        tracker.trackScreen(Screen.HOME_CHS);

        List<String> sent = new ArrayList<>();
        // Robolectric's ShadowLog keeps the log lines, so the test can read back what the tracker
        // sent without a live analytics service.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            sent.add(item.msg);
        }
        // The club properties follow from the stored primary_club.name and the default
        // ClubFeatures; the gender is passed on as stored.
        assertTrue(sent.toString(), sent.contains("setUserProperty app user_has_club=1"));
        assertTrue(sent.toString(), sent.contains("setUserProperty app user_gender=f"));
        assertTrue(sent.toString(), sent.contains("setUserProperty app club_name=Gym One"));
        assertTrue(sent.toString(), sent.contains("setUserProperty app club_is_freemium=0"));
        // The tracked screen HOME_CHS arrives as a screen_event whose bundle holds
        // screen_name=home_chs.
        assertTrue(sent.toString(), sent.contains("logEvent app screen_event Bundle[{screen_name=home_chs}]"));
    }
}
