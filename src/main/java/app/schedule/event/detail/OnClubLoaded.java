/*
 * An Action1 that, given a ClubData, passes its name to the view reached through
 * EventDetailPresenter.accessView. Its only state is the presenter it was built with.
 */
package app.schedule.event.detail;

import app.feature.club.ClubData;
import rx.functions.Action1;

/** Shows the fetched club's name as the event's location. */
public final class OnClubLoaded implements Action1<ClubData> {
    private final EventDetailPresenter presenter;

    public OnClubLoaded(EventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ClubData club) {
        EventDetailPresenter.accessView(presenter).showLocation(club.name);
    }
}
