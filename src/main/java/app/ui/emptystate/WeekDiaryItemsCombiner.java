/*
 * Combines a list of diary events, a list of day-info items and a map of plan-instance days into
 * one ordered list of diary items. Events and day infos are each grouped into insertion-ordered
 * maps keyed by start-of-day millis. The union of those keys, sorted, gives the days, and
 * WeekDiaryDayFactory builds items for at most dayCount of them. The items are then sorted by day
 * and sort order, passed to finalizeItems and returned through a0.a.
 */
package app.ui.emptystate;

import app.fit.client.structure.presentation.screen.diary.list.model.DiaryDayInfoItem;
import app.fit.client.structure.presentation.screen.diary.list.model.DiaryEventItem;
import app.common.collections.Lists;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import y1.r.k;
import y1.v.c.a0;
import kotlin.jvm.internal.Intrinsics;

import z2.t.i_2;

/**
 * Groups the events and day info per day and builds the sorted items of the first {@code dayCount} days.
 */
public final class WeekDiaryItemsCombiner<T1, T2, T3, R> implements i_2<T1, T2, T3, R> {
    /**
     * Builds the items for one day from the grouped maps, then post-processes the whole sorted
     * list.
     */
    public final WeekDiaryDayFactory dayFactory;
    /**
     * Counts only days that have events or day infos, so calendar gaps between such days do not
     * use up the limit.
     */
    public final int dayCount;

    public WeekDiaryItemsCombiner(WeekDiaryDayFactory dayFactory, int dayCount) {
        this.dayFactory = dayFactory;
        this.dayCount = dayCount;
    }

    @Override
    public final Object a(Object o, Object o1, Object o2) {
        List diaryDayEventList = (List) o;
        List diaryDayInfoList = (List) o1;
        Map daysOfPlanInstances = (Map) o2;
        Intrinsics.checkExpressionValueIsNotNull(diaryDayEventList, "diaryDayEventList");
        // Keying by start-of-day millis puts an 08:00 event and a 20:00 event of the same day into
        // one list, in input order.
        LinkedHashMap eventsByDay = new LinkedHashMap();
        for (Object event : diaryDayEventList) {
            Long day = Long.valueOf(((DiaryEventItem) event).timestamp.startOfDay().getMillis());
            Object dayEvents = eventsByDay.get(day);
            if (dayEvents == null) {
                dayEvents = new ArrayList();
                eventsByDay.put(day, dayEvents);
            }
            ((List) dayEvents).add(event);
        }
        Intrinsics.checkExpressionValueIsNotNull(diaryDayInfoList, "diaryDayInfoList");
        LinkedHashMap dayInfosByDay = new LinkedHashMap();
        for (Object dayInfo : diaryDayInfoList) {
            Long day = Long.valueOf(((DiaryDayInfoItem) dayInfo).timestamp.startOfDay().getMillis());
            Object dayInfos = dayInfosByDay.get(day);
            if (dayInfos == null) {
                dayInfos = new ArrayList();
                dayInfosByDay.put(day, dayInfos);
            }
            ((List) dayInfos).add(dayInfo);
        }
        // The sorted set merges both maps' keys without duplicates, so a day with only events or
        // only day infos still appears once.
        TreeSet days = Lists.sortedSetOf(new Long[0]);
        days.addAll(eventsByDay.keySet());
        days.addAll(dayInfosByDay.keySet());
        WeekDiaryDayFactory factory = this.dayFactory;
        // The plan-instance map is not regrouped; it goes to the factory as received.
        Intrinsics.checkExpressionValueIsNotNull(daysOfPlanInstances, "daysOfPlanInstances");
        int limit = this.dayCount;
        if (factory == null) {
            throw null;
        }
        ArrayList items = new ArrayList();
        // The min guard keeps subList in range: with 3 days and dayCount 7 all 3 are built, with
        // 10 days only the first 7. A negative dayCount makes subList throw.
        for (Object day : k.U(days).subList(0, Math.min(days.size(), limit))) {
            items.addAll(factory.createDayItems(((Number) day).longValue(), eventsByDay, dayInfosByDay, daysOfPlanInstances));
        }
        // The timestamp selector is the first key and the order selector the second, so per-day
        // lists returned by the factory are reordered across the whole result.
        Lists.sortWith(items, Lists.compareBy(DiaryItemTimestampSelector.INSTANCE, DiaryItemOrderSelector.INSTANCE));
        // Runs after sorting, so finalizeItems sees the items in their final order.
        this.dayFactory.finalizeItems(items);
        return a0.a(items);
    }
}
