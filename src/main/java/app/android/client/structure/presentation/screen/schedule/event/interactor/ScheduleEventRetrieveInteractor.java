/*
 * Holds the schedule requester and turns one fetched event into the list form that the Rx steps
 * pass along.
 */
package app.android.client.structure.presentation.screen.schedule.event.interactor;

import java.util.Collections;
import java.util.List;

import app.android.client.structure.domain.api.schedule.requester.ScheduleRequester;
import app.android.client.structure.domain.model.event.EventDetail;
import rx.Single;

/** Retrieves schedule events through the schedule requester. */
public class ScheduleEventRetrieveInteractor {
    public ScheduleRequester scheduleRequester;

    public ScheduleEventRetrieveInteractor(ScheduleRequester scheduleRequester) {
        this.scheduleRequester = scheduleRequester;
    }

    /** The events the screens show for a fetched event. */
    public Single<List<EventDetail>> mapEventDetails(EventDetail eventDetail) {
        // Wraps the event in a one-item immutable list without any lookup, so FirstEventDetailFunc
        // gets the same event back unchanged. A null event gives a list that holds null.
        return Single.just(Collections.singletonList(eventDetail));
    }
}
