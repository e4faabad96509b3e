/*
 * Gives a fragment a view binding tied to its view's life: onViewCreated builds it with the bind
 * function, onDestroyView clears it, and reading binding outside that window throws
 * IllegalStateException.
 */
package app.ui.extensions

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment showing [layoutId]; [binding] is bound to its view from onViewCreated to onDestroyView. */
abstract class BaseFragment<VB : ViewBinding>(
    @LayoutRes layoutId: Int,
    private val bind: (View) -> VB,
) : Fragment(layoutId) {
    private var viewBinding: VB? = null

    val binding: VB get() = checkNotNull(viewBinding) { "No view" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = bind(view)
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed view be collected while the fragment itself
        // lives on.
        viewBinding = null
        super.onDestroyView()
    }
}
