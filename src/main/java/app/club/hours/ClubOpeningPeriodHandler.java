/*
 * Formats one club's opening periods for the current day, keeping the periods in the order given
 * and joining them with commas.
 */
package app.club.hours;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.core.club.hours.OpeningPeriod;

/**
 * Reads a club's opening periods; days run from 1 (Monday) to 7 (Sunday).
 */
public class ClubOpeningPeriodHandler {
    private final List<OpeningPeriod> periods;

    public ClubOpeningPeriodHandler(List<OpeningPeriod> periods) {
        // A null list becomes empty, so today's hours then read as an empty string.
        this.periods = periods != null ? periods : new ArrayList<>();
    }

    /** Today's periods as "07:00 - 12:00, 14:00 - 22:00"; empty when the club is closed today. */
    public String getOpeningHoursForToday() {
        int calendarDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7; this shifts to Monday 1, so Monday's 2 gives 1
        // and Sunday's 1 gives 7.
        int today = calendarDay == Calendar.SUNDAY ? 7 : calendarDay - 1;
        StringBuilder hours = new StringBuilder();
        for (OpeningPeriod period : periods) {
            if (period.getDay() == today) {
                if (hours.length() > 0) {
                    hours.append(", ");
                }
                hours.append(period.getStart()).append(" - ").append(period.getEnd());
            }
        }
        return hours.toString();
    }
}
