/*
 * Gives the edit-category fragment its dependency injection. On attach it wraps the host context,
 * builds the fragment's component once, and injects the instance as an EditCategoryFragment.
 * getContext and the layout inflater hand out the wrapped context, and the default view-model
 * factory is routed through DefaultViewModelFactories. The wrapper must exist before injection, so
 * each onAttach creates it first; componentManager() is shared lazily by generatedComponent() and
 * inject().
 */
package com.codingfeline.sincetimer.presentation.editcategory;

import app.ui.extensions.BaseFragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

import injection.EditCategoryFragmentInjector;

import android.content.ContextWrapper;


abstract public class EditCategoryFragmentBase<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object>
{
	/**
	 * Written once under componentManagerLock. It is volatile so the unlocked first read in
	 * componentManager() sees a fully built manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private ContextWrapper contextWrapper;
	/**
	 * Read from the base context at the moment the wrapper is made, and never changed afterwards.
	 */
	private boolean disableGetContextFix;
	private boolean injected = false;

	/**
	 * Package-private, so only subclasses in this package can extend it; both arguments go
	 * straight to BaseFragment.
	 */
	EditCategoryFragmentBase(int contentLayoutId, Function1 viewBindingFactory)
	{
		super(contentLayoutId, viewBindingFactory);
	}

	private void initializeComponentContext()
	{
		// Only the first call builds the wrapper; later calls keep it even if the base context has
		// since changed.
		if (contextWrapper == null)
		{
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle savedInstanceState)
	{
		android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Returns a clone bound to the context from FragmentComponentManager.createContextWrapper rather than super's own inflater.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final FragmentComponentManager componentManager()
	{
		if (componentManager == null)
		{
			synchronized (componentManagerLock)
			{
				if (componentManager == null)
				{
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager()
	{
		// Overridable hook, called at most once per instance through componentManager().
		return new FragmentComponentManager(this);
	}

	@Override
	final public java.lang.Object generatedComponent()
	{
		return componentManager().generatedComponent();
	}

	@Override
	public android.content.Context getContext()
	{
		// disableGetContextFix is only set together with contextWrapper. A null base context
		// therefore gets past this only when the wrapper already exists, and that cached wrapper
		// is returned.
		if (super.getContext() == null && !disableGetContextFix)
		{
			return null;
		}
		initializeComponentContext();
		return contextWrapper;
	}

	@Override
	public void onAttach(android.app.Activity activity)
	{
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// A second attach whose activity differs from the one behind the cached wrapper fails this
		// check, with the message shown.
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}

	@Override
	public void onAttach(android.content.Context context)
	{
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	protected void inject()
	{
		if (!injected)
		{
			// The flag is set before injecting, so the later of the two onAttach calls does nothing. If
			// injection throws, it is not retried.
			injected = true;
			((EditCategoryFragmentInjector) generatedComponent()).injectEditCategoryFragment(((EditCategoryFragment) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		// Super's own default factory is passed in as the delegate that Hilt's fragment factory
		// wraps.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
