/*
 * Base class that binds fragment_timers through FragmentTimersBinding.bind and connects the
 * fragment to its Hilt component. onAttach builds the wrapped component context first and then
 * injects once. getContext returns that same wrapper, or null while there is no host.
 * onGetLayoutInflater clones the inflater with a separate wrapper of its own.
 */
package com.codingfeline.sincetimer.presentation.timers

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.ui.extensions.BaseFragment
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.FragmentTimersBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Hilt's generated base of TimersFragment: injects it on attach and gives it Hilt's view-model factory. */
abstract class Hilt_TimersFragment :
    BaseFragment<FragmentTimersBinding>(R.layout.fragment_timers, FragmentTimersBinding::bind),
    GeneratedComponentManagerHolder {

    private var componentContext: ContextWrapper? = null
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        if (super.getContext() == null) return null
        initializeComponentContext()
        return componentContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The wrapper is made here, before injection, so a getContext call made during injection
        // already finds it.
        initializeComponentContext()
        if (!injected) {
            // The flag is set before injecting, so a second attach of the same instance skips
            // injection.
            injected = true
            (generatedComponent() as TimersFragment_GeneratedInjector).injectTimersFragment(this as TimersFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Shared by getContext and onAttach. It builds the wrapper from the host context only once,
     * and later calls keep that first wrapper.
     */
    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
    }
}
