package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The category editor's arguments, as safe-args would generate them: the category to rename, or null for a new one. */
data class EditCategoryFragmentArgs(val categoryId: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditCategoryFragmentArgs {
            bundle.classLoader = EditCategoryFragmentArgs::class.java.classLoader
            return EditCategoryFragmentArgs(bundle.getString("categoryId"))
        }
    }
}
