package app.timerdetail

/** Hilt's key of the view model the screen may ask for. */
object TimerDetailFragmentKey {
    const val KEY = TimerDetailViewModelKey.KEY
}

object TimerDetailBinding {
    @JvmStatic
    fun binding() = true
}
