package app.editcategory

/** Hilt's key of the view model the screen may ask for. */
object EditCategoryFragmentKey {
    const val KEY = EditCategoryViewModelKey.KEY
}

object EditCategoryFragmentBinding {
    @JvmStatic
    fun binding() = true
}
