package app.duration

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * The time from one moment to a later one, counted in whole units: [days] in all, or [years],
 * [months] and [daysOfMonth]. When the first moment lies after the second (an entry dated in the
 * future), the span overflows: [overflowMillis] is how far ahead it lies and the counts are those
 * of the reversed span.
 */
class TimeSpan private constructor(
    val days: Long,
    val years: Long,
    val months: Long,
    val daysOfMonth: Long,
    val overflowMillis: Long,
) {
    val isOverflow: Boolean get() = overflowMillis > 0

    companion object {
        fun between(from: ZonedDateTime, to: ZonedDateTime): TimeSpan {
            val overflowMillis = maxOf(0L, to.until(from, ChronoUnit.MILLIS))
            val (start, end) = if (overflowMillis > 0) to to from else from to to
            val years = start.until(end, ChronoUnit.YEARS)
            val afterYears = start.plusYears(years)
            val months = afterYears.until(end, ChronoUnit.MONTHS)
            val daysOfMonth = afterYears.plusMonths(months).until(end, ChronoUnit.DAYS)
            return TimeSpan(start.until(end, ChronoUnit.DAYS), years, months, daysOfMonth, overflowMillis)
        }
    }
}
