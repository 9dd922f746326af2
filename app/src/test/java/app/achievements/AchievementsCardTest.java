/*
 * Signs up against a local server and writes achievement definitions and the user's instances
 * straight into the app database. It then opens the home screen on the Me tab and reads the
 * achievements card's texts. The first text is the count achieved and the rest are the listed
 * achievements, so each test asserts the header and the list separately. waitFor drives the main
 * looper until the card has filled.
 */
package app.achievements;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.data.user.UserRepository;
import app.di.ComponentProvider;
import app.home.HomeActivity;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.common.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The achievements card on the Me page: the count achieved and at most four achievements. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsCardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private SQLiteDatabase database;

    @Before
    public void signIn() throws Exception {
        // Each test gets a fresh server. Its address is saved under the dev.test_server_id
        // preference before signing up, and the database is taken from the component only after
        // sign-up.
        server = StandInServer.start();
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        new UserRepository(app).signUp("ach@example.org", "secret-1").toBlocking().value();
        database = ComponentProvider.getComponent(app).database();
    }

    @After
    public void stop() {
        // Stops the server started for this test.
        server.stop();
    }

    /** An achievement definition with the user's progress (0..100) and achieved time (0: not yet). */
    private void achievement(long id, String name, int progress, long achieved) {
        // One definition row and one instance row share ach_id. insertOrThrow fails the test at
        // once if a row cannot be inserted.
        ContentValues definition = new ContentValues();
        definition.put("ach_id", id);
        definition.put("name", name);
        definition.put("url_id", name);
        definition.put("thumb", name + ".png");
        definition.put("hidden", 0);
        definition.put("points", 10);
        definition.put("achieved_message", "");
        database.insertOrThrow("achievement_definition", null, definition);
        ContentValues instance = new ContentValues();
        instance.put("ach_id", id);
        instance.put("deleted", 0);
        instance.put("timestamp_achieved", achieved);
        instance.put("progress", progress);
        database.insertOrThrow("achievement_instance", null, instance);
    }

    private List<String> cardTexts() {
        // A new home screen is built per call, switched to the Me tab so the card is shown.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_navigation))
                .setSelectedItemId(R.id.navigation_me);
        ViewGroup card = home.findViewById(R.id.achievements_card);
        // More than one child means the header and at least one achievement are there. Every child
        // is then read as a TextView.
        waitFor(() -> card != null && card.getChildCount() > 1);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < card.getChildCount(); i++) {
            texts.add(((TextView) card.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theCardCountsAllAchievedAndShowsThreeOfThemThenOneInProgress() {
        // Five achieved, with Won 5 the latest at 5000. The card counts all five but lists only
        // the three latest, newest first.
        for (int i = 1; i <= 5; i++) {
            achievement(i, "Won " + i, 100, 1000L * i);
        }
        achievement(6, "Runner", 40, 0);
        // With four entries at most, one in-progress achievement fits after the three: Runner at
        // 40% is listed and Lifter at 0% is not.
        achievement(7, "Lifter", 0, 0);

        List<String> texts = cardTexts();

        assertEquals("Achievements (5)", texts.get(0));
        assertEquals(List.of("Won 5", "Won 4", "Won 3", "Runner (40%)"), texts.subList(1, texts.size()));
    }

    @Test
    public void anAchievementInProgressIsShownOnceBeforeTheOthers() {
        // None achieved, so the count is 0. Runner, the only one with progress, leads, and the two
        // at 0% follow in the order they were inserted.
        achievement(1, "Lifter", 0, 0);
        achievement(2, "Runner", 40, 0);
        achievement(3, "Swimmer", 0, 0);

        List<String> texts = cardTexts();

        assertEquals("Achievements (0)", texts.get(0));
        assertEquals(List.of("Runner (40%)", "Lifter (0%)", "Swimmer (0%)"), texts.subList(1, texts.size()));
    }

    /**
     * Idles the main looper before each check and sleeps 25 ms between checks, for 400 rounds,
     * about 10 s of sleep. An interrupt is rethrown as an AssertionError, so the helper declares
     * no checked exception.
     */
    private static void waitFor(Supplier<Boolean> condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.get()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not done after 10 s");
    }
}
