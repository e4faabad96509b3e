package app.ads

/** An ad slot: the banner of ad unit [adUnitId] goes in front of the list row at index [id]. */
data class AdSlot(val id: Long, val adUnitId: String)
