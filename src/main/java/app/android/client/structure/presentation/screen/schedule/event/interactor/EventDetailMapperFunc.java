/*
 * Adapts the interactor's mapEventDetails into an Rx flatMap step over an untyped value. The value
 * is cast to EventDetail, so any other type fails with ClassCastException when the step runs.
 */
package app.android.client.structure.presentation.screen.schedule.event.interactor;

import java.util.List;

import app.android.client.structure.domain.model.event.EventDetail;
import rx.Single;
import rx.functions.Func1;

/** Hands a fetched event to the interactor's mapping. */
public class EventDetailMapperFunc<T> implements Func1<T, Single<List<EventDetail>>> {
    private final ScheduleEventRetrieveInteractor interactor;

    public EventDetailMapperFunc(ScheduleEventRetrieveInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public Single<List<EventDetail>> call(T eventDetail) {
        return interactor.mapEventDetails((EventDetail) eventDetail);
    }
}
