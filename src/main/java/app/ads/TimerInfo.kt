package app.ads

/** An ad slot: the banner of ad unit [name] goes in front of the list row at index [id]. */
data class TimerInfo(val id: Long, val name: String)
