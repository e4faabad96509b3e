package app.categorymenu

/** Hilt's key of the view model the screen may ask for. */
object CategoryMenuFragmentKey {
    const val KEY = CategoryMenuViewModelKey.KEY
}

object CategoryMenuFragmentBinding {
    @JvmStatic
    fun binding() = true
}
