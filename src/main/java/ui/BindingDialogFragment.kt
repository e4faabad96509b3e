/*
 * Gives bottom sheets a view binding tied to the view's lifetime: the fragment inflates layoutId,
 * onViewCreated wraps the view with bind, and onDestroyView drops it.
 */
package ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet showing [layoutId]; [binding] is bound to its view from onViewCreated until
 * onDestroyView.
 */
abstract class BindingDialogFragment<VB : ViewBinding>(
    @LayoutRes layoutId: Int,
    private val bind: (View) -> VB,
) : BottomSheetDialogFragment(layoutId) {
    private var viewBinding: VB? = null

    /**
     * Throws NullPointerException if read before onViewCreated or after onDestroyView.
     */
    val binding: VB
        get() = viewBinding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = bind(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding a destroyed view tree while the
        // fragment itself lives on, as on the back stack.
        viewBinding = null
    }
}
