package app.drawer

/** Hilt's key of the view model the screen may ask for. */
object DrawerFragmentKey {
    const val KEY = DrawerViewModelKey.KEY
}

object DrawerFragmentBinding {
    @JvmStatic
    fun binding() = true
}
