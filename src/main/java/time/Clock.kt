package time

import org.threeten.bp.ZonedDateTime

/** The current time, in the system zone. */
interface Clock {
    fun now(): ZonedDateTime
}

class SystemClock : Clock {
    override fun now(): ZonedDateTime = ZonedDateTime.now()
}
