/*
 * A plain holder filled field by field, and only the custom icon has a check.
 */
package app.feature.club;

import java.util.List;

import app.common.core.club.hours.OpeningPeriod;

/**
 * A club as the Me page's club card shows it: icon, name and opening periods.
 */
public class ClubData {
    public String icon;
    /** The club table keeps no icon of its own for a club, so this stays unset there. */
    public String customIcon;
    public String name;
    public List<OpeningPeriod> openingPeriods;

    public boolean hasCustomIcon() {
        // False for both null and empty, so either one counts as no custom icon.
        return customIcon != null && !customIcon.isEmpty();
    }
}
