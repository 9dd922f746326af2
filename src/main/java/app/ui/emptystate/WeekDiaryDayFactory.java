/*
 * Day-item builder with two public, settable sources, one for events and one for day info.
 * WeekDiaryItemsCombiner calls createDayItems and finalizeItems on it.
 */
package app.ui.emptystate;

import app.fit.client.structure.presentation.screen.diary.list.model.DayInfoRepository;
import app.fit.client.structure.presentation.screen.diary.list.model.DayItemBuilder;
import app.fit.client.structure.presentation.screen.diary.list.model.EventRepository;

public final class WeekDiaryDayFactory extends DayItemBuilder {
    public EventRepository eventSource;
    public DayInfoRepository dayInfoSource;
}
