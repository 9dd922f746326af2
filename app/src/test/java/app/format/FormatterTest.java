/*
 * Robolectric tests of DateFormatter and DurationFormatter. Fixed timestamps come from at, and
 * Duration values are built from hours, minutes, seconds and a last field that is always 0 here.
 * They check time and date patterns, a capitalized day name under the default locale, each
 * FormatStyle, and how the smallest TimeUnit cuts the text. The DurationFormatter gets its
 * resources from the application context, so unit words come from the app's English strings.
 */
package app.format;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.measure.Timestamp;
import app.resources.ContextResourceProvider;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FormatterTest {

    private static Timestamp at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the timestamp is exactly the given minute in
        // the default time zone; month is Calendar's zero-based constant.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return Timestamp.Companion.ofMillis(calendar.getTimeInMillis());
    }

    private static DurationFormatter durationFormatter() {
        DurationFormatter formatter = new DurationFormatter();
        formatter.resources = new ContextResourceProvider(RuntimeEnvironment.getApplication());
        return formatter;
    }

    @Test
    public void dateTextsShowMinutesAndACapitalizedDay() {
        DateFormatter formatter = new DateFormatter();
        assertEquals("09:05", formatter.format2(DateFormatter.DateFormat2._TIME, at(2020, Calendar.MAY, 4, 9, 5), Locale.ENGLISH));
        assertEquals("2020-05-04", formatter.format2(DateFormatter.DateFormat2._1970_01_01_HYPHENATED, at(2020, Calendar.MAY, 4, 9, 5), Locale.ENGLISH));

        // formatCapitalized takes no locale and uses the default, so it is set first; 4 May 2020
        // falls on a Monday. The default stays changed for later tests in the same run.
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("Monday 4 May", formatter.formatCapitalized(at(2020, Calendar.MAY, 4, 12, 0)));
    }

    @Test
    public void durationTextsInEachStyle() {
        DurationFormatter formatter = durationFormatter();
        Duration duration = new Duration(1, 5, 9, 0);

        assertEquals("1 hour 5 minutes 9 seconds", formatter.formatDuration(duration, DurationFormatter.FormatStyle.NORMAL, TimeUnit.SECONDS));
        // With MINUTES as the smallest unit, the 9 seconds are dropped and short unit words are
        // used.
        assertEquals("1 hr 5 mins", formatter.formatDuration(duration, DurationFormatter.FormatStyle.SHORT, TimeUnit.MINUTES));
        assertEquals("5m 9s", formatter.formatDuration(new Duration(0, 5, 9, 0), DurationFormatter.FormatStyle.VERY_SHORT, TimeUnit.SECONDS));
        assertEquals("01:05:09", formatter.formatDuration(duration, DurationFormatter.FormatStyle.TECHNICAL, TimeUnit.SECONDS));
        // Minutes are not carried into hours here: 1 h 5 min becomes 65 minutes.
        assertEquals("65:09", formatter.formatDuration(duration, DurationFormatter.FormatStyle.TECHNICAL_MINUTES_SECONDS, TimeUnit.SECONDS));
        assertEquals("01:00:05", formatter.formatDuration(new Duration(1, 0, 5, 0), DurationFormatter.FormatStyle.TECHNICAL_SHORT, TimeUnit.SECONDS));
        // TECHNICAL_SHORT keeps zero fields between non-zero ones, as in "01:00:05", but drops
        // leading zero fields, so 45 seconds alone gives ":45".
        assertEquals(":45", formatter.formatDuration(new Duration(0, 0, 45, 0), DurationFormatter.FormatStyle.TECHNICAL_SHORT, TimeUnit.SECONDS));
    }

    @Test
    public void theSmallestUnitCutsTheText() {
        DurationFormatter formatter = durationFormatter();
        Duration duration = new Duration(2, 1, 30, 0);

        // HOURS cuts off the 1 minute and 30 seconds, leaving "2 hours".
        assertEquals("2 hours", formatter.formatDuration(duration, DurationFormatter.FormatStyle.NORMAL, TimeUnit.HOURS));
        // The default-argument helper with MINUTES keeps the singular "1 minute" and drops the
        // seconds.
        assertEquals("2 hours 1 minute", DurationFormatter.formatDurationDefault(formatter, duration,
                DurationFormatter.FormatStyle.NORMAL, TimeUnit.MINUTES, 0));
        // A zero duration gives an empty string, with no "0 seconds".
        assertEquals("", formatter.formatDuration(Duration.ZERO, DurationFormatter.FormatStyle.NORMAL, TimeUnit.SECONDS));
    }
}
