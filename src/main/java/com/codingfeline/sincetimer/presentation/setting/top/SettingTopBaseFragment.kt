/*
 * Lifecycle overrides that tie the fragment to its Hilt component through
 * FragmentComponentManager. The component manager is created lazily on first use and shared by
 * generatedComponent and the injection in onAttach. getContext and onGetLayoutInflater each hand
 * out a context wrapped for this fragment.
 */
package com.codingfeline.sincetimer.presentation.setting.top

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ui.extensions.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Hilt's generated base of SettingTopFragment: injects it on attach and gives it Hilt's view-model factory. */
abstract class SettingTopBaseFragment<VB : ViewBinding>(@LayoutRes layoutId: Int, bind: (View) -> VB) :
    BaseFragment<VB>(layoutId, bind),
    GeneratedComponentManagerHolder {

    private var componentContext: ContextWrapper? = null
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Prevents a second injection when the fragment is attached again. Nothing here resets it to
     * false.
     */
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        if (super.getContext() == null) return null
        // Returns null while the fragment has no host. Otherwise it builds the wrapper on the
        // first call and reuses it afterwards.
        if (componentContext == null) componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            // The flag is set before injecting, so it stays true even if injection throws. The
            // cast means that at run time this instance must be a SettingTopFragment.
            injected = true
            (generatedComponent() as SettingTopFragment_GeneratedInjector).injectSettingTopFragment(this as SettingTopFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater so that views inflated by this fragment get a context wrapped for
        // it, not the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
