package app.measure

import android.text.format.DateUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

/**
 * The millis field holds a count in the given unit, so for SECONDS it holds seconds despite its
 * name.
 */
class Timestamp(private val millis: Long, val unit: TimeUnit) : Serializable {

    fun getSeconds(): Long = unit.toSeconds(millis)

    fun getMillis(): Long = unit.toMillis(millis)

    companion object {
        fun now(): Timestamp = Timestamp(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

        fun ofMillis(millis: Long): Timestamp = Timestamp(millis, TimeUnit.MILLISECONDS)
        fun fromMillis(millis: Long): Timestamp = ofMillis(millis)
        fun ofSeconds(seconds: Long): Timestamp = Timestamp(seconds, TimeUnit.SECONDS)
        fun fromSeconds(seconds: Long): Timestamp = ofSeconds(seconds)

        // Local midnight after moving by days, so daysFromToday(0) is the start of today.
        fun daysFromToday(days: Int): Timestamp {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, days)
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            return ofMillis(cal.timeInMillis)
        }
    }

    fun isToday(): Boolean = this.isSameDay(Timestamp.now())

    fun isTomorrow(): Boolean = this.isSameDay(Timestamp.ofMillis(Calendar.getInstance().let {
        it.add(Calendar.DAY_OF_YEAR, 1)
        return@let it.timeInMillis
    }))

    fun isYesterday(): Boolean = this.isSameDay(Timestamp.ofMillis(Calendar.getInstance().let {
        it.add(Calendar.DAY_OF_YEAR, -1)
        return@let it.timeInMillis
    }))

    fun isSameDay(other: Timestamp): Boolean {
        // Day of year and year must both match, so the same date in two different years is not the
        // same day.
        val sameDay = other.toCalendar().get(Calendar.DAY_OF_YEAR) == this.toCalendar().get(Calendar.DAY_OF_YEAR)
        val sameYear = other.toCalendar().get(Calendar.YEAR) == this.getYear()
        return sameDay && sameYear
    }

    fun isSameMonth(other: Timestamp): Boolean {
        val sameMonth = other.toCalendar().get(Calendar.MONTH) == this.getMonth()
        val sameYear = other.toCalendar().get(Calendar.YEAR) == this.getYear()
        return sameMonth && sameYear
    }

    fun isSameWeek(other: Timestamp): Boolean {
        // WEEK_OF_YEAR depends on the default locale, and around New Year a week can carry the
        // next year's number while YEAR differs, so such dates compare as different weeks.
        val sameMonth = other.toCalendar().get(Calendar.WEEK_OF_YEAR) == this.toCalendar().get(Calendar.WEEK_OF_YEAR)
        val sameYear = other.toCalendar().get(Calendar.YEAR) == this.toCalendar().get(Calendar.YEAR)
        return sameMonth && sameYear
    }

    fun isThisYear(): Boolean = Timestamp.now().getYear() == this.getYear()

    fun isThisWeek(): Boolean = isSameWeek(Timestamp.now())

    /**
     * Compared in whole seconds, so a time less than a second ahead does not count as future.
     */
    fun isFuture(): Boolean = this.getSeconds() > now().getSeconds()

    fun daysBetween(other: Timestamp): Int {
        val endDate = other.startOfDay().getMillis()
        val startDate = this.startOfDay().getMillis()

        // rounded so that a day shortened or lengthened by a DST switch still counts as one day
        val daysBetween = Math.round((startDate - endDate) / (1000.0 * 60 * 60 * 24))

        // Always non-negative, so the order of the two timestamps does not matter.
        return Math.abs(daysBetween.toInt().absoluteValue)
    }

    /**
     * A new Calendar in the default time zone and locale is built on every call.
     */
    fun toCalendar(timestamp: Timestamp): Calendar = Calendar.getInstance().apply { timeInMillis = timestamp.getMillis() }

    private fun toCalendar(): Calendar = this.toCalendar(this)

    fun toDate(): Date = Date(this.getMillis())

    fun withTime(hours: Int, minutes: Int, seconds: Int, millis: Int): Timestamp = toCalendar(this).let {
        it.set(Calendar.HOUR_OF_DAY, hours)
        it.set(Calendar.MINUTE, minutes)
        it.set(Calendar.SECOND, seconds)
        it.set(Calendar.MILLISECOND, millis)
        return@let ofMillis(it.timeInMillis)
    }

    fun getDayOfWeek(): Int = toCalendar(this).get(Calendar.DAY_OF_WEEK)

    fun getDayOfMonth(): Int = toCalendar(this).get(Calendar.DAY_OF_MONTH)

    fun startOfDay(): Timestamp = withTime(0, 0, 0, 0)

    fun noon(): Timestamp = withTime(12, 0, 0, 0)

    /**
     * Milliseconds are set to 0, so the last 999 ms of the day fall after this value.
     */
    fun endOfDay(): Timestamp = withTime(23, 59, 59, 0)

    fun startOfWeek(): Timestamp = toCalendar(this).let {
        // The first day of the week comes from the default locale, Sunday or Monday for example.
        it[Calendar.DAY_OF_WEEK] = it.getFirstDayOfWeek()
        return@let ofMillis(it.timeInMillis).startOfDay()
    }

    fun endOfWeek(): Timestamp = toCalendar(this).let {
        // Adding 6 to SATURDAY (7) gives 13, which is only valid when the calendar is lenient, its
        // default.
        it[Calendar.DAY_OF_WEEK] = it.getFirstDayOfWeek() + 6
        return@let ofMillis(it.timeInMillis).endOfDay()
    }

    fun getRelativeTimeSpan(): String = DateUtils.getRelativeTimeSpanString(this.getMillis(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_WEEKDAY).toString()

    fun getYear(): Int = toCalendar(this).get(Calendar.YEAR)

    fun getMonth(): Int = toCalendar(this).get(Calendar.MONTH)

    fun isAfter(other: Timestamp): Boolean = toCalendar(this).after(other.toCalendar())

    fun isBefore(other: Timestamp): Boolean = toCalendar(this).before(other.toCalendar())

    fun format(format: SimpleDateFormat): String = format.format(this.toCalendar().time)

    override fun toString(): String = this.toDate().toString()
}
