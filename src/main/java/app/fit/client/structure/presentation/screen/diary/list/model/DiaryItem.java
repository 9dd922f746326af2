/*
 * Base of the week diary rows: each row keeps the day it belongs to and gives its order within
 * that day for sorting.
 */
package app.fit.client.structure.presentation.screen.diary.list.model;

import app.common.list.ListItem;
import app.measure.Timestamp;

/**
 * One row of the week diary: it belongs to a day (its timestamp) and has an order within the day.
 */
public abstract class DiaryItem implements ListItem {
    public final Timestamp timestamp;
    /** Set on the first row of each day once the rows are sorted; that row shows the date. */
    public boolean firstOfDay;

    protected DiaryItem(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    /**
     * Within a day this is Integer.MIN_VALUE for the day row and the activity's order for an event
     * row.
     */
    public abstract int getSortOrder();
}
