package format

import androidx.annotation.StringRes
import com.codingfeline.sincetimer.R

/** How elapsed time is shown: as days, or as years, months and days. */
enum class TimerFormat(@StringRes val labelRes: Int) {
    DAY(R.string.timer_format_type_day),
    YEAR_MONTH_DAY(R.string.timer_format_type_year_month_day),
}
