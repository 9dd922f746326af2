/*
 * Builds the five time frames a chart offers, each with a localized title and a start timestamp
 * from TimeframeFactory, and remembers the selected one by index. generateTimeFrames must finish
 * before getSelectedTimeFrame is called.
 */
package app.base.common.structure.presentation.screen.bodymetric.chart.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.measure.Timestamp;
import app.presentation.widget.chart.timeframe.model.Timeframe;
import app.presentation.widget.chart.timeframe.model.TimeframeFactory;
import common.res.R;
import rx.Single;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.TimeFrame;

/**
 * The time frames a body metric chart can show (the last month, three months, six months, year,
 * and all time) and which of them is selected; the first one until another is selected.
 */
public class TimeFrameSelector {
    /**
     * Month counts of the first three frames; changing them shifts what each selectedIndex points
     * at.
     */
    private static final int[] MONTHS = {1, 3, 6};

    public final TimeframeFactory timeframeFactory;
    public List<TimeFrame> timeFrames = new ArrayList<>();
    /**
     * An index into timeFrames: 0 is one month, 1 three months, 2 six months, 3 a year and 4 all
     * time.
     */
    public int selectedIndex;

    public TimeFrameSelector(TimeframeFactory timeframeFactory) {
        this.timeframeFactory = timeframeFactory;
    }

    /** Makes the time frames afresh, starting now, and keeps the selection's position. */
    public Single<List<TimeFrame>> generateTimeFrames(BodyMetricDefinition definition) {
        // fromCallable defers the work to subscription, so the frames start from the moment of
        // subscribing.
        return Single.fromCallable(() -> {
            List<TimeFrame> frames = new ArrayList<>();
            for (int months : MONTHS) {
                // getQuantityString picks the plural form for the count and formats the count in,
                // so 3 gives the three-month title.
                frames.add(new TimeFrame(timeframeFactory.getResourceRetriever().getQuantityString(R.plurals.month, months, months),
                        Timestamp.Companion.ofMillis(timeframeFactory.getStartTimestamp(Calendar.MONTH, -months))));
            }
            frames.add(new TimeFrame(timeframeFactory.getResourceRetriever().getQuantityString(R.plurals.year, 1, 1),
                    Timestamp.Companion.ofMillis(timeframeFactory.getStartTimestamp(Calendar.YEAR, -1))));
            Timeframe allTime = timeframeFactory.createAllTime();
            frames.add(new TimeFrame(allTime.getTitle(), Timestamp.Companion.ofMillis(allTime.getStartTimestamp())));
            // The list is replaced whole, so readers see either the old frames or the new ones.
            timeFrames = frames;
            return frames;
        });
    }

    public TimeFrame getSelectedTimeFrame() {
        // Until the first generation finishes, timeFrames is empty and this throws
        // IndexOutOfBoundsException.
        return timeFrames.get(selectedIndex);
    }
}
