/*
 * Singleton selector that returns a diary item's sort order. WeekDiaryItemsCombiner uses it as the
 * second sort key, after the start-of-day timestamp.
 */
package app.ui.emptystate;

import app.fit.client.structure.presentation.screen.diary.list.model.DiaryItem;

import kotlin.jvm.internal.Intrinsics;
import y1.v.b.l;
import y1.v.c.i_2;

public final class DiaryItemOrderSelector extends i_2 implements l<DiaryItem, Integer> {
    public static final DiaryItemOrderSelector INSTANCE = new DiaryItemOrderSelector();

    public DiaryItemOrderSelector() {
        super(1);
    }

    @Override public final Integer invoke(DiaryItem it) {
        if (it != null) {
            return it.getSortOrder();
        }
        // A null item reaches Kotlin's parameter check, which throws.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
