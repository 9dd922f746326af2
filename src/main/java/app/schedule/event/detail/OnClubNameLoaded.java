/*
 * Like OnClubLoaded, but it receives the name string itself and forwards it unchanged, null
 * included, to showLocation.
 */
package app.schedule.event.detail;

import rx.functions.Action1;

/** Shows the club's name (read from the club table) as the event's location. */
public final class OnClubNameLoaded implements Action1<String> {
    private final EventDetailPresenter presenter;

    public OnClubNameLoaded(EventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(String name) {
        EventDetailPresenter.accessView(presenter).showLocation(name);
    }
}
