/*
 * One row of the detail list, built by the presenter from a BodyMetric and its formatted texts.
 */
package app.progress.detail.adapter;

import common.presentation.adapter.ListItem;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

/**
 * A measurement row of the detail list: the value as shown, when it was measured, and whether it
 * is selected for editing.
 */
public class ProgressDetailItem implements ListItem {
    public final BodyMetric bodyMetric;
    public final String value;
    public final String date;
    /**
     * Starts false; the presenter flips it and rebinds to show the highlight.
     */
    public boolean selected;

    public ProgressDetailItem(BodyMetric bodyMetric, String value, String date) {
        this.bodyMetric = bodyMetric;
        this.value = value;
        this.date = date;
    }

    @Override
    public int type() {
        // A single row type; the adapter casts every item to this class.
        return 0;
    }
}
