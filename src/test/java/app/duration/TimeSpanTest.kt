/*
 * Checks TimeSpan's counting between two UTC times and how a span is formatted. Whole days count
 * only full 24-hour runs, the calendar split is checked across a leap February, and an entry later
 * than now is flagged as overflow while its size is kept.
 */
package app.duration

import android.app.Application
import format.TimerFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeSpanTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Builds a UTC time on the hour, at noon unless given, so day counts do not depend on a time
     * zone.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int = 12) = ZonedDateTime.of(year, month, day, hour, 0, 0, 0, ZoneOffset.UTC)

    @Test
    fun countsWholeDaysAndYearsMonthsDays() {
        // A day ends only when 24 hours have passed.
        assertEquals(0L, TimeSpan.between(at(2024, 5, 1, 18), at(2024, 5, 2, 9)).days)
        // Jan 31 2023 to Mar 2 2024: 365 days to Jan 31 2024, 29 in leap February, 2 in March, 396
        // in all.
        val span = TimeSpan.between(at(2023, 1, 31), at(2024, 3, 2))
        assertEquals(396L, span.days)
        assertEquals(listOf(1L, 1L, 2L), listOf(span.years, span.months, span.daysOfMonth))
        assertEquals(false, span.isOverflow)
        assertEquals("1 year 1 month 2 days", TimerFormat.YEAR_MONTH_DAY.formatSpan(context, span))
        // Three days with no whole month or year prints only the days; zero parts are left out.
        assertEquals("3 days", TimerFormat.YEAR_MONTH_DAY.formatSpan(context, TimeSpan.between(at(2024, 5, 1), at(2024, 5, 4))))
        // A count of one in the rounded format prints the unit alone, without the number.
        assertEquals("day", DurationFormat.rounded().format(context, 1))
    }

    @Test
    fun anEntryInTheFutureOverflows() {
        // The entry is two days after now.
        val span = TimeSpan.between(at(2024, 5, 3), at(2024, 5, 1))
        assertEquals(true, span.isOverflow)
        // 2 × 24 × 3600 × 1000 = 172,800,000 ms, how far the entry lies ahead.
        assertEquals(2L * 24 * 3600 * 1000, span.overflowMillis)
        // days still gives the size of the gap, 2, not a negative count.
        assertEquals(2L, span.days)
    }
}
