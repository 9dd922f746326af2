/*
 * Singleton selector that returns a diary item's start-of-day time in milliseconds. It is the
 * first sort key in WeekDiaryItemsCombiner.
 */
package app.ui.emptystate;

import app.fit.client.structure.presentation.screen.diary.list.model.DiaryItem;

import kotlin.jvm.internal.Intrinsics;
import y1.v.b.l;
import y1.v.c.i_2;

public final class DiaryItemTimestampSelector extends i_2 implements l<DiaryItem, Long> {
    public static final DiaryItemTimestampSelector INSTANCE = new DiaryItemTimestampSelector();

    public DiaryItemTimestampSelector() {
        super(1);
    }

    @Override
    public final Long invoke(DiaryItem it) {
        if (it != null) {
            // Truncating to the day makes all items of one day tie on this key, so the order
            // selector decides within a day.
            return Long.valueOf(it.getTimestamp().startOfDay().getMillis());
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
