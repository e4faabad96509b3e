/*
 * Shows or hides the soft keyboard through the activity window's insets controller after focusing
 * the target view, and casts the host activity to AppCompatActivity, which fails for any other
 * type.
 */
package app.ui.extensions

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

internal fun Fragment.hideKeyboard(target: View) {
    target.requestFocus()
    WindowCompat.getInsetsController(requireActivity().window, target)
        .hide(WindowInsetsCompat.Type.ime())
}

internal fun Fragment.showKeyboard(target: View) {
    target.requestFocus()
    WindowCompat.getInsetsController(requireActivity().window, target)
        .show(WindowInsetsCompat.Type.ime())
}

internal fun Fragment.requireAppCompatActivity(): AppCompatActivity {
    return requireActivity() as AppCompatActivity
}
