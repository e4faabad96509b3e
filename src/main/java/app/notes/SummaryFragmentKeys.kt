package app.notes

/** Hilt's key of the view model the screen may ask for. */
object SummaryFragmentKey {
    const val KEY = SummaryViewModelKey.KEY
}

object SummaryFragmentBinding {
    @JvmStatic
    fun binding() = true
}
