/*
 * Takes the first event from a mapped list, such as the one-item list that mapEventDetails builds.
 * An empty list throws IndexOutOfBoundsException and fails the stream.
 */
package app.android.client.structure.presentation.screen.schedule.event.interactor;

import java.util.List;

import app.android.client.structure.domain.model.event.EventDetail;
import rx.functions.Func1;

/** The first of the mapped events. */
public final class FirstEventDetailFunc implements Func1<List<EventDetail>, EventDetail> {
    public static final FirstEventDetailFunc INSTANCE = new FirstEventDetailFunc();

    @Override
    public EventDetail call(List<EventDetail> events) {
        return events.get(0);
    }
}
