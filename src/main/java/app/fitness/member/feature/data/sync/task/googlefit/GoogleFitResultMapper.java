/*
 * Counts the activities read: the result is the list's size, boxed as Integer, so five activities
 * give 5 and an empty list gives 0.
 */
package app.fitness.member.feature.data.sync.task.googlefit;

import java.util.List;

import rx.functions.Func1;

/**
 * Turns the Google Fit activities read into the number of activities synced.
 */
public class GoogleFitResultMapper<T> implements Func1<List<?>, Number> {
    public final GoogleFitActivitySyncTask task;

    public GoogleFitResultMapper(GoogleFitActivitySyncTask task) {
        this.task = task;
    }

    @Override
    public Number call(List<?> activities) {
        return activities.size();
    }
}
