/*
 * Holds the dependencies and view contract for the club section. ClubDataHandler reads its view
 * and primaryColor when club data arrives.
 */
package app.home.me.settings.club;

import i.a.d.d.b.h.club.ClubRepository;
import app.club.features.ClubFeatures;
import app.model.color.ClubColor;
import app.navigation.ActivityNavigator;
import rx.subscriptions.CompositeSubscription;
import user.profile.UserProfile;

public final class ClubPresenter {

    public ClubFeatures clubStore;
    public ClubRepository clubInteractor;
    public ActivityNavigator navigator;
    public UserProfile settings;
    public ClubView view;
    public ClubColor primaryColor;
    /**
     * Collects this presenter's subscriptions so they can be unsubscribed together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The club view implements this contract: loading, content, error and no-club states, plus
     * setters for the icon, its background color, the name and the opening hours.
     */
    public interface ClubView {
        void hideContent();

        void hideLoading();

        void setIcon(String str);

        void setIconBackgroundColor(int i);

        void setName(String str);

        void setOpeningHours(String str);

        void showError();

        void showLoading();

        void showNoClub();
    }
}
