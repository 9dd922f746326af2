/*
 * Holds a membership interactor and a view with hooks for tier icons, tier text, a dialog and
 * confetti; nothing here calls them.
 */
package app.coach.membership.purchase;

import app.coach.membership.interactor.CoachMembershipInteractor;
import app.common.presenter.BasePresenter;

public final class MembershipScreen extends BasePresenter {
    public CoachMembershipInteractor membershipInteractor;
    public MembershipTierView view;

    public interface MembershipTierView {
        void setDiamondIcon();

        void setDiamondMembershipText();

        void setGoldIcon();

        void setGoldMembershipText();

        void setSilverIcon();

        void setSilverMembershipText();

        void showDialog();

        void startConfetti();

        void stopConfetti();
    }
}
