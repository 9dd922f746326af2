/*
 * Turns Timestamp values into text using SimpleDateFormat patterns from the nested DateFormat2
 * enum. format2 is the core: it checks each argument for null, then formats the timestamp's
 * milliseconds in the given locale. format2Default supplies Locale.ENGLISH when bit 4 of mask is
 * set. formatCapitalized returns the relative time span for today, tomorrow or yesterday; for
 * other days it uses the weekday-day-month pattern in the device's supported locale.
 */
package app.format;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.language.Language;
import app.measure.Timestamp;
import app.util.helpers.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {
    public DateFormatter() {
    }

    public static String format2Default(DateFormatter dateFormatter, DateFormat2 dateFormat2, Timestamp timestamp,
                                        Locale locale, int mask) {
        // Bit value 4 selects the English default. For example, mask 5 replaces the passed locale,
        // while mask 1 keeps it.
        if ((mask & 4) != 0) {
            Locale locale2 = Locale.ENGLISH;
            Intrinsics.checkExpressionValueIsNotNull(locale2, "Locale.ENGLISH");
            locale = locale2;
        }
        return dateFormatter.format2(dateFormat2, timestamp, locale);
    }

    public final String format2(DateFormat2 dateFormat2, Timestamp timestamp, Locale locale) {
        if (dateFormat2 == null) {
            Intrinsics.checkNotNullParameter(null, "dateFormat");
            throw null;
        } else if (timestamp == null) {
            Intrinsics.checkNotNullParameter(null, "timestamp");
            throw null;
        } else if (locale == null) {
            Intrinsics.checkNotNullParameter(null, "locale");
            throw null;
        } else {
            // A new SimpleDateFormat is created on each call, so no formatter instance is shared
            // between calls.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat2.getFormat(), locale);
            String format = simpleDateFormat.format(Long.valueOf(timestamp.getMillis()));
            Intrinsics.checkExpressionValueIsNotNull(format, "SimpleDateFormat(dateFor\u2026.format(timestamp.millis)");
            return format;
        }
    }

    public final String formatCapitalized(Timestamp timestamp) {
        if (timestamp == null) {
            Intrinsics.checkNotNullParameter(null, "timestamp");
            throw null;
        } else if (timestamp.isToday() || timestamp.isTomorrow() || timestamp.isYesterday()) {
            return timestamp.getRelativeTimeSpan();
        } else {
            DateFormat2 dateFormat = DateFormat2._THURSDAY_1_JANUARY;
            // Weekday and month names follow the locale from Language.getSupportedDeviceLocale,
            // not the caller.
            Locale supportedDeviceLocale = Language.getSupportedDeviceLocale();
            Intrinsics.checkExpressionValueIsNotNull(supportedDeviceLocale, "Language.getSupportedDeviceLocale()");
            String formatted = format2(dateFormat, timestamp, supportedDeviceLocale);
            char upperCase = Character.toUpperCase(formatted.charAt(0));
            String substring = formatted.substring(1);
            StringBuilder sb = CommonHelpers.newCheckedStringBuilder(substring,
                    "(this as java.lang.String).substring(startIndex)");
            sb.append(String.valueOf(upperCase));
            sb.append(substring);
            return sb.toString();
        }
    }

    public enum DateFormat2 {
        _1_JAN("d MMM"),
        _1_JAN_70("d MMM yy"),
        _1_JAN_1970("d MMM y"),
        _1_JANUARY_1970("d MMMM y"),
        _1_01_1970_HYPHENATED("d-M-y"),
        _01_01_1970_HYPHENATED("dd-MM-yyyy"),
        _1970_01_01_HYPHENATED("yyyy-MM-dd"),
        _1970_01_01_SLASHED("yyyy/MM/dd"),
        _THURSDAY_1_JANUARY("EEEE d MMMM"),
        _THURSDAY("EEEE"),
        _JANUARY_1("MMMM d"),
        _TIME("HH:mm");

        /**
         * The SimpleDateFormat pattern, e.g. "HH:mm" renders 24-hour time such as 09:05.
         */
        public final String format;

        DateFormat2(String str) {
            this.format = str;
        }

        public final String getFormat() {
            return this.format;
        }
    }
}
