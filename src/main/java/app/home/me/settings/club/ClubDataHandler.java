/*
 * Pushes loaded club data into the ClubPresenter's view. A null ClubData shows the no-club state;
 * otherwise the icon, icon background color, name and today's opening hours are set, in that
 * order.
 */
package app.home.me.settings.club;

import app.club.hours.ClubOpeningPeriodHandler;
import app.feature.club.ClubData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClubDataHandler extends Lambda<Unit> implements Function1<ClubData, Unit> {

    public final ClubPresenter presenter;

    public ClubDataHandler(ClubPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(ClubData clubData) {
        if (clubData != null) {
            ClubPresenter presenter = this.presenter;
            if (presenter == null) {
                throw null;
            }
            // The plain icon, defaulted when null, is replaced by customIcon whenever
            // hasCustomIcon is true. For example, icon "a.png" with custom icon "b.png" and the
            // flag set gives setIcon("b.png").
            String icon = clubData.icon;
            if (icon == null) {
                icon = "";
            }
            if (clubData.hasCustomIcon()) {
                icon = clubData.customIcon;
                // A custom icon that is flagged as present but is null throws a
                // NullPointerException instead of falling back to the plain icon.
                if (icon == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }

            presenter.view.setIcon(icon);

            // The background color comes from the presenter's primaryColor, not from the club
            // data.
            presenter.view.setIconBackgroundColor(presenter.primaryColor.getColor());
            presenter.view.setName(clubData.name);
            ClubPresenter.ClubView view = presenter.view;
            // Today's hours are derived from all of the club's opening periods; a null result
            // fails the Kotlin non-null check before it reaches the view.
            ClubOpeningPeriodHandler clubOpeningPeriodHandler = new ClubOpeningPeriodHandler(clubData.openingPeriods);
            String openingHoursForToday = clubOpeningPeriodHandler.getOpeningHoursForToday();
            Intrinsics.checkExpressionValueIsNotNull(openingHoursForToday, "ClubOpeningPeriodHandler…urs).openingHoursForToday");
            view.setOpeningHours(openingHoursForToday);
        } else {
            ClubPresenter presenter2 = presenter;
            presenter2.view.showNoClub();
        }
        return Unit.INSTANCE;
    }
}
