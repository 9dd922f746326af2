/*
 * Gives the live player its sounds: spoken count numbers, a short beep and queued phrases, all
 * through one Android TextToSpeech engine. The engine is set to the device locale only once it
 * reports a successful start. The set of spoken counts is shared by playCue, isAnnounced, reset
 * and stop, so each count is spoken at most once between two clears. The tone generator is made on
 * the first beep and freed together with the engine in release.
 */
package activity.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.speech.tts.TextToSpeech;
import app.format.Duration;
import app.resources.ResourceProvider;
import app.resources.ids.StringRes2;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Voice of the live player: counts (cues), beeps and spoken phrases over TextToSpeech. Each count
 * is cued once until reset().
 */
public class AudioPlayer {
    /** Reps counts at which the countdown speaks a phrase. */
    public static final List<Integer> REPS_MILESTONES = Arrays.asList(1, 3, 5);
    /** Counts that have a cue: the last seconds or reps of an item. */
    private static final int CUE_MAX = 3;

    /**
     * Public so it can be set after construction; announce reads it for the rest phrase.
     */
    public ResourceProvider resourceProvider;
    private final TextToSpeech textToSpeech;
    /**
     * Counts already cued since the last reset or stop; playCue adds to it and isAnnounced reads
     * it.
     */
    private final Set<Long> announced = new HashSet<>();
    /**
     * Created lazily by playBeep and set back to null by release, so a beep after release builds a
     * new one.
     */
    private ToneGenerator toneGenerator;

    public AudioPlayer(Context context, ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
        // The engine is bound to the application context, so it does not keep the passed context
        // alive; its start is reported later through this callback.
        this.textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeechReady();
            }
        });
    }

    private void textToSpeechReady() {
        textToSpeech.setLanguage(Locale.getDefault());
    }

    public boolean isAnnounced(long count) {
        return announced.contains(count);
    }

    /** Speaks the count once; false where the count has no cue or was already cued. */
    public boolean playCue(long count) {
        // The range check runs before add, so counts outside 1 to 3 never enter the set. For
        // example, playCue(2) speaks "2" once and then returns false until reset, and playCue(4)
        // always returns false. A count is marked even if speaking it then fails.
        if (count < 1 || count > CUE_MAX || !announced.add(count)) {
            return false;
        }
        return speak(String.valueOf(count));
    }

    public void playBeep() {
        try {
            // Creation can throw on some devices, which the catch below swallows, so a beep then
            // does nothing.
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            // The tone lasts 150 ms and does not block.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            // no tone on this device
        }
    }

    public boolean speak(String text) {
        // QUEUE_ADD lets phrases follow each other instead of cutting off the one being spoken;
        // the text is also the utterance id.
        return textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text) == TextToSpeech.SUCCESS;
    }

    /** Names the next exercise after a rest: rest seconds, name and its duration. */
    public void announce(int restSeconds, String activityName, Duration duration) {
        // Without a duration, the third argument carries no amount; for 90 seconds it is "90 s".
        String amount = duration == null ? "" : duration.getTotalSeconds() + " s";
        speak(resourceProvider.formatStringWithThreeArgs(StringRes2.rest_intro,
            String.valueOf(restSeconds), activityName, amount));
    }

    public void reset() {
        announced.clear();
    }

    public void stop() {
        // The queued speech is dropped as well as the cue memory, unlike reset, which leaves
        // speech running.
        textToSpeech.stop();
        announced.clear();
    }

    /** Shuts the speech engine down and frees the tone generator, once the player is discarded. */
    public void release() {
        textToSpeech.shutdown();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
