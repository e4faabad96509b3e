@file:JvmName("TimeSpanFormat")

package app.duration

import android.content.Context
import com.codingfeline.sincetimer.R
import format.TimerFormat

/** The span as this format shows it: "12 days", or "1 year 2 months 3 days" (zero years and months left out). */
fun TimerFormat.formatSpan(context: Context, span: TimeSpan): String {
    fun count(plural: Int, n: Long) = context.resources.getQuantityString(plural, n.toInt(), n.toInt())
    return when (this) {
        TimerFormat.DAY -> count(R.plurals.duration_days_count, span.days)
        TimerFormat.YEAR_MONTH_DAY -> listOfNotNull(
            count(R.plurals.duration_years, span.years).takeIf { span.years > 0 },
            count(R.plurals.duration_months, span.months).takeIf { span.months > 0 },
            count(R.plurals.duration_days_count, span.daysOfMonth),
        ).joinToString(" ")
    }
}
