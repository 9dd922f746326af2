/*
 * Mutable holder whose public fields start null; HabitSubtitleMapper reads resourceRetriever from
 * it.
 */
package app.habits.subtitles;

import app.habits.status.HabitInteractor;
import app.resources.ResourceProvider;

public final class HabitSubtitleDependencies {
    public HabitInteractor habitSettings;
    public ResourceProvider resourceRetriever;
}
