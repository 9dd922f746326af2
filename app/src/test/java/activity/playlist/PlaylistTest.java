/*
 * Builds playlists straight from ActivityInfo lists with PlaylistBuilder and checks their order,
 * rests, start position and rebuilt progress. It then plays one playlist through
 * ActivityPlayerController and PlayerBus. seedDefinitions runs before each test here and is also
 * called by the player tests, which use this class to seed Squat (11), Lunge (13) and Run (12).
 * plan needs seedDefinitions to have run first, since that is where component is set. order turns
 * a playlist into a compact string, so a whole layout compares in one assertion.
 */
package activity.playlist;

import android.content.Context;
import android.os.Looper;
import activity.audio.AudioPlayer;
import app.activity.player.controller.ActivityPlayerController;
import org.robolectric.shadows.ShadowTextToSpeech;
import rx.Subscription;
import java.util.concurrent.TimeUnit;
import static org.robolectric.Shadows.shadowOf;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.activity.info.ActivityInfo;
import app.activitydefinition.ActivityDefinitionMapper;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.format.Duration;
import app.measure.Timestamp;
import platform.app.common.BaseApplication;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The playlist of a day's activities (supersets, rests, seeking, rebuilding with progress kept) and its playback. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    private AppComponent component;
    /**
     * Fixed when the instance is created, so every activity one instance plans is for the same
     * day.
     */
    private final Timestamp day = Timestamp.Companion.now();

    @Before
    public void seedDefinitions() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A user id and weight are written to preferences before the component is fetched.
        BaseApplication.AppContext.preferences.edit().putInt("profile.user_id", 7).putFloat("profile.weight", 80f).commit();
        component = ComponentProvider.getComponent(app);
        ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
        // The mapper gets the user provider from the component before it maps the JSON.
        mapper.userDetailsProvider = component.exerciseUser();
        new ActivityDefinitionDataMapper().insertActivityDefinitions(mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":11,\"name\":\"Squat\",\"url_id\":\"squat\",\"type\":1,\"difficulty\":1,\"met\":5,\"search\":\"squat\"},"
                        + "{\"act_id\":13,\"name\":\"Lunge\",\"url_id\":\"lunge\",\"type\":1,\"difficulty\":1,\"met\":5,\"search\":\"lunge\"},"
                        + "{\"act_id\":12,\"name\":\"Run\",\"url_id\":\"run\",\"type\":2,\"difficulty\":2,\"met\":8,\"search\":\"run\"}]",
                ActivityDefinitionJsonModel.class))).toBlocking().value();
    }

    /**
     * Loads the planned activity for the definition on day, sets its localId and cuts it to its
     * first sets entries; a larger count keeps all sets. Nothing is stored.
     */
    ActivityInfo plan(long definition, long localId, int sets) {
        ActivityInfo info = component.activityPlanner().loadActivityForDay(definition, day).toBlocking().value();
        info.activity.localId = localId;
        if (sets < info.activity.sets.size()) {
            info.activity.sets = new ArrayList<>(info.activity.sets.subList(0, sets));
        }
        return info;
    }

    /**
     * The plain item factories, used for first builds; the rebuild test swaps in merging ones.
     */
    static PlaylistBuilder.PlaylistItemFactories defaults() {
        return new PlaylistBuilder.PlaylistItemFactories(RepsItemFactory.INSTANCE, TimeItemFactory.INSTANCE, PairItemFactory.INSTANCE);
    }

    /**
     * A RepsItem is written as its activity id followed by its set index, so "20" is activity 2's
     * first set. A TimeItem is written as the id and "t", and any other item, such as a rest, as
     * "-".
     */
    static String order(Playlist playlist) {
        StringBuilder text = new StringBuilder();
        for (PlaylistItem item : playlist.items) {
            if (item instanceof RepsItem) text.append(item.info.getActivityId()).append(((RepsItem) item).exerciseIndex).append(' ');
            else if (item instanceof TimeItem) text.append(item.info.getActivityId()).append("t ");
            else text.append("- ");
        }
        return text.toString().trim();
    }

    @Test
    public void supersetSetsAreInterleavedAndRestsGoBetweenItems() {
        // Squat linked to Lunge forms a superset: their sets alternate as a0 b0 a1 b1 a2, and the
        // Run's three sets become one timed item.
        ActivityInfo a = plan(11, 1, 3);
        ActivityInfo b = plan(13, 2, 2);
        ActivityInfo run = plan(12, 3, 3);
        a.activity.linkedToNextInOrder = true;
        List<ActivityInfo> day = Arrays.asList(a, b, run);

        // Start index 2 selects the Run, which is the sixth item, so position is 5.
        Playlist plain = new PlaylistBuilder().createPlaylist(day, 2, false, defaults());
        assertEquals("10 20 11 21 12 3t", order(plain));
        assertEquals(5, plain.position);

        // With rests on, a rest follows every item but the last: six items give eleven.
        Playlist withRests = new PlaylistBuilder().createPlaylist(day, 0, true, defaults());
        assertEquals("10 - 20 - 11 - 21 - 12 - 3t", order(withRests));
        TransitionItem rest = (TransitionItem) withRests.items.get(1);
        // The first rest takes its length from the squat's first set and carries the next item's
        // info, the Lunge.
        assertEquals(a.getRestSeconds(0), rest.duration);
        assertEquals("Lunge", rest.info.getName());
    }

    @Test
    public void aLinkedRunAtTheEndOfTheDayIsStillPlayed() {
        // Both strength activities are linked, though the last has nothing after it; its single
        // set must still follow the squat's first set, and start index 1 lands on item 1.
        ActivityInfo run = plan(12, 3, 3);
        ActivityInfo a = plan(11, 1, 2);
        ActivityInfo b = plan(13, 2, 1);
        a.activity.linkedToNextInOrder = true;
        b.activity.linkedToNextInOrder = true;
        Playlist playlist = new PlaylistBuilder().createPlaylist(Arrays.asList(run, a, b), 1, false, defaults());
        assertEquals("3t 10 20 11", order(playlist));
        assertEquals(1, playlist.position);
    }

    @Test
    public void rebuildingAfterAnEditKeepsTheProgress() {
        // With rests, the old layout is squat set 0, rest, squat set 1, rest, run.
        ActivityInfo squat = plan(11, 1, 2);
        ActivityInfo run = plan(12, 2, 3);
        run.setTimeline(new Duration(600, java.util.concurrent.TimeUnit.SECONDS));
        // count is the rest after the set, here 30 s.
        squat.getInstruction(0).count = 30;
        List<ActivityInfo> day = Arrays.asList(squat, run);
        Playlist old = new PlaylistBuilder().createPlaylist(day, 0, true, defaults());
        RepsItem firstSet = (RepsItem) old.items.get(0);
        // Progress so far: 4 reps done, 5 s of the rest gone, the second set finished, and 400 of
        // the run's 600 s played.
        firstSet.remainingReps = firstSet.totalReps - 4;
        TransitionItem rest = (TransitionItem) old.items.get(1);
        rest.remaining = rest.duration - 5;
        ((RepsItem) old.items.get(2)).setFinished(true);
        TimeItem cardio = (TimeItem) old.items.get(4);
        cardio.remainingTime = new Duration(200, java.util.concurrent.TimeUnit.SECONDS);

        // the edit: two more reps in the first set, the run 15 minutes
        squat.getInstruction(0).quantity += 2;
        run.setTimeline(new Duration(900, java.util.concurrent.TimeUnit.SECONDS));
        // The merging factories take each item's progress from the old playlist.
        Playlist rebuilt = new PlaylistBuilder().createPlaylist(day, 0, true, new PlaylistBuilder.PlaylistItemFactories(
                new RepsMerger(old), new CardioPlaylistItemCreator(old), new PlaylistMerger(old)));

        RepsItem newFirst = (RepsItem) rebuilt.items.get(0);
        // Done reps carry over rather than remaining reps: with 4 done, remaining is the new total
        // minus 4.
        assertEquals(newFirst.totalReps - 4, newFirst.remainingReps);
        assertEquals(((TransitionItem) rebuilt.items.get(1)).duration - 5, ((TransitionItem) rebuilt.items.get(1)).remaining);
        assertTrue(rebuilt.items.get(2).isFinished());
        // Played time carries over: 900 - 400 = 500 s remain, so the longer run is not finished.
        assertEquals(500, ((TimeItem) rebuilt.items.get(4)).remainingTime.getTotalSeconds());
        assertFalse(rebuilt.items.get(4).isFinished());
    }

    @Test
    public void repsCountdownRestAndCardioPlayToTheEndWithVoiceCues() throws Exception {
        // One set of 2 reps with 1 s of rest, and a 1 s Run, giving three items: squat set, rest,
        // run.
        ActivityInfo squat = plan(11, 1, 1);
        squat.getInstruction(0).quantity = 2;
        squat.getInstruction(0).count = 1;
        squat.durationMillis = 100;
        ActivityInfo run = plan(12, 2, 3);
        run.setTimeline(new Duration(1, TimeUnit.SECONDS));
        Playlist playlist = new PlaylistBuilder().createPlaylist(Arrays.asList(squat, run), 0, true, defaults());

        // A real AudioPlayer; Robolectric's ShadowTextToSpeech records what it speaks.
        AudioPlayer audio = new AudioPlayer(RuntimeEnvironment.getApplication(), component.resourceProvider());
        ActivityPlayerController controller = new ActivityPlayerController(audio, new PlayerBus());
        List<Object> events = new ArrayList<>();
        // The bus events are static fields, so the subscriptions are dropped after playback to
        // keep them from recording events from later tests.
        Subscription reps = PlayerBus.repsItemEvent.subscribe(item -> events.add("reps " + item.remainingReps));
        Subscription complete = PlayerBus.completeEvent.subscribe(nothing -> events.add("complete"));
        controller.start(playlist);
        // Polls up to 300 rounds of idle plus a 20 ms sleep. Nothing fails here; the assertions
        // below report a timeout.
        for (int i = 0; i < 300 && !events.contains("complete"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        reps.unsubscribe();
        complete.unsubscribe();

        // One event per counted rep, so 2 reps give 1 then 0, then one completion.
        assertEquals(Arrays.asList("reps 1", "reps 0", "complete"), events);
        assertTrue(playlist.items.get(0).isFinished() && playlist.items.get(1).isFinished() && playlist.items.get(2).isFinished());
        List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        assertEquals("Last rep", spoken.get(0));
        // The rest cue names the next item and its length.
        assertTrue(spoken.toString(), spoken.contains("Rest 1 seconds. Next: Run, 1 s"));
    }
}
