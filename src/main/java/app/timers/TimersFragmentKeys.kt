package app.timers

/** Hilt's key of the view model the screen may ask for. */
object TimersFragmentKey {
    const val KEY = TimersViewModelKey.KEY
}

object TimersFragmentBinding {
    @JvmStatic
    fun binding() = true
}
