package app.notes

/** Hilt's key of the view model the screen may ask for. */
object EditHistoryFragmentKey {
    const val KEY = EditHistoryViewModelKey.KEY
}

object EditHistoryFragmentBinding {
    @JvmStatic
    fun binding() = true
}
