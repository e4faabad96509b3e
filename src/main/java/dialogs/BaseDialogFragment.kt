/*
 * Adds Hilt injection to the plus-mode description dialog, which is injected through its fragment
 * component on its first attach. Its context and layout inflater are wrapped so that views resolve
 * through that component. View models come from Hilt's default factory, layered over the
 * fragment's own factory.
 */
package dialogs

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeDescriptionDialogFragment
import com.codingfeline.sincetimer.presentation.billing.plusmode.PlusModeDescriptionDialogFragment_GeneratedInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Hilt's generated base of PlusModeDescriptionDialogFragment: injects it on attach and gives it Hilt's
 * view-model factory. */
abstract class BaseDialogFragment : DialogFragment(), GeneratedComponentManagerHolder {
    private var componentContext: ContextWrapper? = null
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        // Before attach there is no base context, so no wrapper is built; after that, the same
        // wrapper is reused on every call.
        if (super.getContext() == null) return null
        if (componentContext == null) componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag stops any later onAttach call from injecting the same instance a second time.
        if (!injected) {
            injected = true
            (generatedComponent() as PlusModeDescriptionDialogFragment_GeneratedInjector)
                .injectPlusModeDescriptionDialogFragment(this as PlusModeDescriptionDialogFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with the component context wrapper so that the views it inflates
        // see that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
