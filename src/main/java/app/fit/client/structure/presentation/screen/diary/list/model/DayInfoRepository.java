/*
 * Loads all non-deleted plan instances from SQLite and matches each day of a span against their
 * date ranges. getDaysOfPlanInstances yields, in day order, each day's start mapped to its plan
 * day number, and getDayInfos turns the same keys into day info items. The database and mapper
 * fields must be set before a returned Single is subscribed, since the query runs only then.
 */
package app.fit.client.structure.presentation.screen.diary.list.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.android.activity.core.model.planinstance.PlanInstance;
import app.android.activity.core.model.planinstance.PlanInstanceMapper;
import app.database.query.CursorListMapper;
import app.measure.Timestamp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Single;

/**
 * The days of a span that fall within the user's plan instances (plan_instance rows not deleted).
 */
public class DayInfoRepository {
    public SQLiteDatabase database;
    public PlanInstanceMapper planInstanceMapper;

    /**
     * For each day from the start of from's day on, for the given number of days, that lies
     * between a plan instance's start and end day: the start of the day in milliseconds and the
     * day's number within that plan (the first day is 1).
     */
    @SuppressWarnings("unchecked")
    public Single<Map<Long, Integer>> getDaysOfPlanInstances(Timestamp from, int days) {
        // Taken when the method is called, while the query and the matching wait for subscription.
        long start = from.startOfDay().getMillis();
        return Single.fromCallable(() -> {
            List<PlanInstance> planInstances;
            Cursor cursor = database.rawQuery("SELECT * FROM plan_instance WHERE deleted = 0", null);
            try {
                planInstances = (List<PlanInstance>) new CursorListMapper<>(planInstanceMapper).call(cursor);
            } finally {
                // Closed in finally so that a failing mapper still releases the cursor.
                cursor.close();
            }
            Map<Long, Integer> planDays = new LinkedHashMap<>();
            for (int i = 0; i < days; i++) {
                // Each day is the span start plus i days, snapped back to the start of its day.
                Timestamp day = Timestamp.Companion.ofMillis(start + TimeUnit.DAYS.toMillis(i)).startOfDay();
                for (PlanInstance planInstance : planInstances) {
                    long first = planInstance.startDate.startOfDay().getMillis();
                    // Both ends are inclusive. The first matching instance in query order wins,
                    // and break skips the rest.
                    if (first <= day.getMillis() && planInstance.endDate.endOfDay().getMillis() >= day.getMillis()) {
                        // Rounding turns a gap that is not an exact multiple of 24 hours into
                        // whole days. For example, a plan starting on the 1st gives day 3 for the
                        // 3rd: a gap of 2 days plus 1.
                        planDays.put(day.getMillis(), 1 + (int) Math.round((day.getMillis() - first) / (double) TimeUnit.DAYS.toMillis(1)));
                        break;
                    }
                }
            }
            return planDays;
        });
    }

    /** A day info for each plan day of the span. */
    public Single<List<DiaryDayInfoItem>> getDayInfos(Timestamp from, int days) {
        return getDaysOfPlanInstances(from, days).map(planDays -> {
            List<DiaryDayInfoItem> dayInfos = new ArrayList<>();
            for (Long day : planDays.keySet()) {
                dayInfos.add(new DiaryDayInfoItem(Timestamp.Companion.ofMillis(day)));
            }
            return dayInfos;
        });
    }
}
