/*
 * Renders a Duration as text in one of six FormatStyle shapes, using plural and string resources
 * from the injected ResourceProvider. formatDuration checks its three arguments, then branches on
 * the style's ordinal. NORMAL and SHORT spell out hours, minutes and seconds with plurals, and
 * VERY_SHORT uses compact string suffixes. The three technical styles build clock-like text
 * through formatClock or a minutes:seconds pattern. timeUnit sets the smallest unit shown, and
 * formatDurationDefault substitutes SECONDS when bit 4 of mask is set.
 */
package app.format;

import java.util.concurrent.TimeUnit;

import app.res.PluralIds;
import app.res.StringIds;
import app.resources.ResourceProvider;
import app.util.helpers.CommonHelpers;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class DurationFormatter {
    /**
     * This must be set before any style that needs text resources; the three technical styles
     * never touch it.
     */
    public ResourceProvider resources;

    public static String formatDurationDefault(DurationFormatter durationFormatter,
                                               Duration duration, FormatStyle formatStyle, TimeUnit timeUnit, int mask) {
        // For example, mask 4 discards the passed unit and shows down to seconds, while mask 0
        // keeps it.
        if ((mask & 4) != 0) {
            timeUnit = TimeUnit.SECONDS;
        }
        return durationFormatter.formatDuration(duration, formatStyle, timeUnit);
    }

    public final String formatDuration(Duration duration, FormatStyle formatStyle, TimeUnit timeUnit) {
        int roundedMinutes;
        // Each null argument is reported under its parameter name before any work is done.
        if (duration == null) {
            Intrinsics.checkNotNullParameter(null, "duration");
            throw null;
        } else if (formatStyle == null) {
            Intrinsics.checkNotNullParameter(null, "format");
            throw null;
        } else if (timeUnit != null) {
            String str = "";
            // Case 0 falls through into case 1, so NORMAL and SHORT share one body.
            switch (formatStyle.ordinal()) {
                case 0:
                case 1:
                    int duration_hours = PluralIds.duration_hours;
                    int duration_minutes = PluralIds.duration_minutes;
                    int duration_seconds = PluralIds.duration_seconds;
                    // SHORT swaps in the short plural ids; NORMAL keeps the long ones.
                    if (formatStyle == FormatStyle.SHORT) {
                        duration_hours = PluralIds.duration_hours_short;
                        duration_minutes = PluralIds.duration_minutes_short;
                        duration_seconds = PluralIds.duration_seconds_short;
                    }
                    int hours = duration.hours;
                    // Zero hours add nothing, so a 5-minute duration starts with its minutes part.
                    if (hours > 0) {
                        ResourceProvider resourceProvider = this.resources;
                        if (resourceProvider != null) {
                            // The hour count serves as both the plural quantity and the format
                            // argument.
                            str = resourceProvider.getQuantityStringWithAmount(duration_hours, hours, hours);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                            throw null;
                        }
                    }
                    // With HOURS as the smallest unit only the hours part is kept, which gives an
                    // empty string below one hour.
                    if (timeUnit != TimeUnit.HOURS) {
                        if (duration.minutes > 0) {
                            // A space separates parts only when text came before, so 5 minutes
                            // alone gets no leading space.
                            if (str.length() > 0) {
                                str = CommonHelpers.concatTwo(str, " ");
                            }
                            StringBuilder minutesBuilder = CommonHelpers.newBuilderString(str);
                            ResourceProvider resourceProvider2 = this.resources;
                            if (resourceProvider2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                                throw null;
                            }
                            int minutes = duration.minutes;
                            str = minutesBuilder.append(resourceProvider2.getQuantityStringWithAmount(
                                    duration_minutes, minutes, minutes)).toString();
                        }
                        // MINUTES drops seconds. In NORMAL, 1h 0m 20s gives the hours text, a
                        // space and the seconds text, with no minutes part.
                        if (timeUnit != TimeUnit.MINUTES && duration.seconds > 0) {
                            StringBuilder secondsBuilder = CommonHelpers.newBuilderString(
                                    str.length() > 0 ? CommonHelpers.concatTwo(str, " ") : str);
                            ResourceProvider resourceProvider3 = this.resources;
                            if (resourceProvider3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                                throw null;
                            }
                            int seconds = duration.seconds;
                            str = secondsBuilder.append(resourceProvider3.getQuantityStringWithAmount(
                                    duration_seconds, seconds, seconds)).toString();
                        }
                    }
                    return str;
                case 2:
                    // Below 90 total minutes the text uses total minutes and seconds; from 90 on
                    // it uses hours and rounded minutes.
                    if (duration.getTotalMinutes() < 90) {
                        // Zero total minutes skip the minutes part, e.g. 40 seconds show only
                        // seconds.
                        if (duration.getTotalMinutes() > 0) {
                            StringBuilder newBuilderString = CommonHelpers.newBuilderString("");
                            newBuilderString.append(duration.getTotalMinutes());
                            ResourceProvider resourceProvider4 = this.resources;
                            if (resourceProvider4 != null) {
                                str = CommonHelpers.appendMappedValue(resourceProvider4,
                                        StringIds.duration_minutes_veryshort, newBuilderString);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                                throw null;
                            }
                        }
                        if (timeUnit != TimeUnit.MINUTES) {
                            if (str.length() > 0) {
                                str = CommonHelpers.concatTwo(str, " ");
                            }
                            if (duration.seconds > 0) {
                                StringBuilder newBuilderString2 = CommonHelpers.newBuilderString(str);
                                newBuilderString2.append(duration.seconds);
                                ResourceProvider resourceProvider5 = this.resources;
                                if (resourceProvider5 != null) {
                                    str = CommonHelpers.appendMappedValue(resourceProvider5,
                                            StringIds.duration_seconds_veryshort, newBuilderString2);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                                    throw null;
                                }
                            }
                        }
                    } else {
                        // In this branch minutes means the minutes field, not total minutes,
                        // because hours are shown separately.
                        if (duration.hours > 0) {
                            StringBuilder hoursBuilder = new StringBuilder().append(duration.hours);
                            ResourceProvider resourceProvider6 = this.resources;
                            if (resourceProvider6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                                throw null;
                            }
                            str = CommonHelpers.appendMappedValue(resourceProvider6,
                                    StringIds.duration_hours_veryshort, hoursBuilder);
                        }
                        // Seconds of 30 or more round the minutes up, e.g. 1h 44m 30s gives 1 hour
                        // and 45 minutes.
                        if (duration.seconds >= 30) {
                            roundedMinutes = duration.minutes + 1;
                        } else {
                            roundedMinutes = duration.minutes;
                        }
                        // The minutes part is always added in this branch, even when the rounded
                        // value is 0.
                        StringBuilder roundedBuilder = new StringBuilder().append(str).append(' ').append(roundedMinutes);
                        ResourceProvider resourceProvider7 = this.resources;
                        if (resourceProvider7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                            throw null;
                        }
                        str = CommonHelpers.appendMappedValue(resourceProvider7,
                                StringIds.duration_minutes_veryshort, roundedBuilder);
                    }
                    return str;
                case 3:
                    // TECHNICAL gives the full clock, e.g. 1h 2m 3s as 01:02:03.
                    return formatClock(duration);
                case 4:
                    // Removes the leading "00:" parts only, e.g. 00:05:09 becomes 05:09.
                    String clock = formatClock(duration).replaceFirst("^(00:)+", "");
                    // Under a minute a leading colon is added. For example, 45 seconds become
                    // 00:00:45, lose both 00: groups to 45, and are returned as :45.
                    if (duration.getTotalSeconds() >= 60) {
                        return clock;
                    }
                    return ":" + clock;
                case 5:
                    // Total minutes, not the minutes field, fill the first slot, so 1h 5m 7s
                    // supplies 65 and 7 to "%02d:%02d".
                    return CommonHelpers.formatChecked(new Object[]{Integer.valueOf(duration.getTotalMinutes()),
                            Integer.valueOf(duration.seconds)}, 2, "%02d:%02d", "java.lang.String.format(format, *args)");
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "smallestUnit");
            throw null;
        }
    }

    /**
     * A fourth two-digit millis group is added only when millis is positive; with 0 millis the
     * three-group pattern is used.
     */
    public final String formatClock(Duration duration) {
        return duration.millis > 0
                ? CommonHelpers.formatChecked(new Object[]{Integer.valueOf(duration.hours),
                Integer.valueOf(duration.minutes), Integer.valueOf(duration.seconds),
                Integer.valueOf(duration.millis)}, 4, "%02d:%02d:%02d.%02d", "java.lang.String.format(format, *args)")
                : CommonHelpers.formatChecked(new Object[]{Integer.valueOf(duration.hours),
                        Integer.valueOf(duration.minutes), Integer.valueOf(duration.seconds)}, 3,
                "%02d:%02d:%02d", "java.lang.String.format(format, *args)");
    }

    /**
     * Declaration order is load-bearing, since ordinals 0 to 5 are the case labels in
     * formatDuration.
     */
    public enum FormatStyle {
        NORMAL,
        SHORT,
        VERY_SHORT,
        TECHNICAL,
        TECHNICAL_SHORT,
        TECHNICAL_MINUTES_SECONDS;
    }
}
