package app.history.di

/** Hilt's key of the view model the screen may ask for. */
object HistoryFragmentKey {
    const val KEY = HistoryViewModelKey.KEY
}

object HistoryFragmentBinding {
    @JvmStatic
    fun binding() = true
}
