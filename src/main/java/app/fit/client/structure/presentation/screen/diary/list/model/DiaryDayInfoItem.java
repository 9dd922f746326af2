/*
 * Heads a day of the week diary: it sorts ahead of the day's activity rows and takes an item id
 * kept apart from theirs.
 */
package app.fit.client.structure.presentation.screen.diary.list.model;

import app.measure.Timestamp;

/**
 * A day of the week diary that falls within one of the user's plans; it heads the day's rows.
 */
public final class DiaryDayInfoItem extends DiaryItem {
    public static final int VIEW_TYPE = 0;

    /** The day's number within the plan, counted from 1 at the plan's start. */
    public int planDay;

    public DiaryDayInfoItem(Timestamp day) {
        super(day);
    }

    @Override
    public int getSortOrder() {
        // This is the smallest int, so this row comes before any activity of the same day,
        // whatever that activity's order is.
        return Integer.MIN_VALUE;
    }

    @Override
    public long getItemId() {
        // The day's millis are negated, e.g. 1000 gives -1000, so any day after the epoch gets a
        // negative id.
        return -timestamp.getMillis();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
