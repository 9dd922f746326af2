/*
 * Holds one shared instance whose progressTracked channel relays posted events to observers.
 */
package velrato.android.common.structure.presentation.progress;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The app-wide bus on which progress screens hear that a body metric value was tracked.
 */
public class BaseProgressTrackerBus {
    public static final BaseProgressTrackerBus bus = new BaseProgressTrackerBus();

    public final Channel progressTracked = new Channel();

    public static BaseProgressTrackerBus getInstance() {
        return bus;
    }

    /** One kind of event: what is posted goes to everyone observing at that time. */
    public static class Channel {
        /**
         * A PublishSubject replays nothing: an event posted while no one observes is lost.
         * Observers stay attached until they unsubscribe.
         */
        private final PublishSubject<Object> subject = PublishSubject.create();

        public void post(Object event) {
            subject.onNext(event);
        }

        public Observable<Object> observe() {
            return subject;
        }
    }
}
