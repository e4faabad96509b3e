package app.ui.extensions

import M.l0_2
import M.z0_2
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

internal fun Fragment.hideKeyboard(target: View) {
    target.requestFocus()
    l0_2.a(requireActivity().window, target)
        .a(z0_2.n_2.c())
}

internal fun Fragment.showKeyboard(target: View) {
    target.requestFocus()
    l0_2.a(requireActivity().window, target)
        .e(z0_2.n_2.c())
}

/**
 * Throws when the fragment is not attached or its activity is not an AppCompatActivity.
 */
internal fun Fragment.requireAppCompatActivity(): AppCompatActivity {
    return requireActivity() as AppCompatActivity
}
