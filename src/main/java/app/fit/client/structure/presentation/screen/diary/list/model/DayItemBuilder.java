/*
 * Assembles one day's rows from per-day maps keyed by start-of-day milliseconds, and marks where
 * each day begins in a sorted list.
 */
package app.fit.client.structure.presentation.screen.diary.list.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the rows of one day of the week diary from the rows grouped per day (start of day in
 * milliseconds).
 */
public class DayItemBuilder {

    /** The day's plan day infos, numbered by the plan day of that day, then the day's events. */
    public List<DiaryItem> createDayItems(long day, Map<Long, List<DiaryEventItem>> eventsByDay,
            Map<Long, List<DiaryDayInfoItem>> dayInfosByDay, Map<Long, Integer> daysOfPlanInstances) {
        List<DiaryItem> items = new ArrayList<>();
        List<DiaryDayInfoItem> dayInfos = dayInfosByDay.get(day);
        if (dayInfos != null) {
            Integer planDay = daysOfPlanInstances.get(day);
            for (DiaryDayInfoItem dayInfo : dayInfos) {
                // Overwrites the item's plan day, and a day outside every plan instance gets 0.
                dayInfo.planDay = planDay == null ? 0 : planDay;
                items.add(dayInfo);
            }
        }
        List<DiaryEventItem> events = eventsByDay.get(day);
        if (events != null) {
            items.addAll(events);
        }
        return items;
    }

    /** Marks the first row of each day in the sorted rows. */
    public void finalizeItems(List<DiaryItem> items) {
        long previousDay = Long.MIN_VALUE;
        for (DiaryItem item : items) {
            long day = item.getTimestamp().startOfDay().getMillis();
            // Long.MIN_VALUE matches no real day, so the first row is always marked. Rows must be
            // sorted by day, or a day gets marked more than once.
            item.firstOfDay = day != previousDay;
            previousDay = day;
        }
    }
}
