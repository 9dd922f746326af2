/*
 * Calls WeekDiaryItemsCombiner directly with hand-built diary items, with no screen involved. The
 * event helper builds each DiaryEventItem from a planner activity whose day and order are set by
 * hand. The first test checks the list's order, the plan day number taken from the map and the
 * firstOfDay flags; the second passes only empty inputs.
 */
package app.myplan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import activity.planning.sync.Activity;
import activity.playlist.PlaylistTest;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.fit.client.structure.presentation.screen.diary.list.model.DiaryDayInfoItem;
import app.fit.client.structure.presentation.screen.diary.list.model.DiaryEventItem;
import app.fit.client.structure.presentation.screen.diary.list.model.DiaryItem;
import app.measure.Timestamp;
import app.ui.emptystate.WeekDiaryDayFactory;
import app.ui.emptystate.WeekDiaryItemsCombiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How the week diary combines events, plan days and plan day numbers into its rows. */
@RunWith(RobolectricTestRunner.class)
public class WeekDiaryRulesTest {

    @Test
    public void theFirstDaysAreKeptSortedByDayThenOrderWithThePlanDayFirst() throws Exception {
        // Run before event(), which asks the planner for an activity of definition 11.
        new PlaylistTest().seedDefinitions();
        AppComponent component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        // Through event's offset, second (order 2) gets the earlier hour of day 2 and first (order
        // 1) the later one.
        DiaryEventItem second = event(component, 2, 2);
        DiaryEventItem first = event(component, 2, 1);
        DiaryEventItem today = event(component, 0, 5);
        DiaryEventItem later = event(component, 9, 1);
        DiaryDayInfoItem planDay = new DiaryDayInfoItem(Timestamp.Companion.daysFromToday(2));
        Map<Long, Integer> planDays = new HashMap<>();
        // The key is the same day's millis as planDay's timestamp, and the 4 stored here is
        // expected in planDay.planDay.
        planDays.put(Timestamp.Companion.daysFromToday(2).getMillis(), 4);

        // The inputs are given out of order, so the expected list cannot simply follow input
        // order.
        List<?> items = (List<?>) new WeekDiaryItemsCombiner<Object, Object, Object, Object>(new WeekDiaryDayFactory(), 2)
                .a(Arrays.asList(second, later, first, today), Collections.singletonList(planDay), planDays);

        // first precedes second even though it is an hour later in the day, and later, nine days
        // out, is absent.
        assertEquals(Arrays.asList(today, planDay, first, second), items);
        assertEquals(4, planDay.planDay);
        assertTrue(today.firstOfDay && planDay.firstOfDay && !first.firstOfDay && !second.firstOfDay);
    }

    @Test
    public void noEventsAndNoPlanDaysGiveNoRows() {
        // Empty event and plan-day lists and an empty map are expected to give an empty list.
        Object items = new WeekDiaryItemsCombiner<Object, Object, Object, Object>(new WeekDiaryDayFactory(), 7)
                .a(new ArrayList<DiaryItem>(), new ArrayList<DiaryItem>(), new HashMap<Long, Integer>());
        assertEquals(Collections.emptyList(), items);
    }

    private static DiaryEventItem event(AppComponent component, int daysFromToday, int order) {
        Activity activity = component.activityPlanner().loadActivityForDay(11, Timestamp.Companion.now()).toBlocking().value().activity;
        // 3600_000L is one hour, so the offset from daysFromToday's timestamp is +2 h for order 1,
        // +1 h for order 2 and -2 h for order 5.
        activity.plannedFor = Timestamp.Companion.ofMillis(Timestamp.Companion.daysFromToday(daysFromToday).getMillis() + 3600_000L * (3 - order));
        activity.order = order;
        return new DiaryEventItem(activity);
    }
}
