package app.duration

import android.content.Context
import androidx.annotation.PluralsRes
import com.codingfeline.sincetimer.R

/** The unit word shown beside a count: whole days, or milliseconds for a precise count. */
class DurationFormat private constructor(@PluralsRes private val unit: Int) {

    fun format(context: Context, count: Int): String = context.resources.getQuantityString(unit, count)

    companion object {
        fun rounded() = DurationFormat(R.plurals.duration_days)

        fun precise() = DurationFormat(R.plurals.duration_millis)
    }
}
