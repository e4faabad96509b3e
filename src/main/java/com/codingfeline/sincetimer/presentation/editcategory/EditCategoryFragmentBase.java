package com.codingfeline.sincetimer.presentation.editcategory;

import fragment.BindingFragment;

import injection.EditCategoryFragmentInjector;

import android.content.ContextWrapper;

import v5.l_2;

/**
 * Builds its component manager and context wrapper lazily, and injects at most once.
 */
abstract public class EditCategoryFragmentBase extends BindingFragment implements d5.b_2
{
	private volatile b5.f_2 componentManager;
	private final Object componentManagerLock = new Object();
	private ContextWrapper contextWrapper;
	private boolean disableGetContext;
	private boolean injected = false;

	EditCategoryFragmentBase(int contentLayoutId, l_2 f)
	{
		super(contentLayoutId, f);
	}

	private void initializeComponentContext()
	{
		if (contextWrapper == null)
		{
			contextWrapper = b5.f_2.b(super.t(), this);
			disableGetContext = X4.a_2.a(super.t());
		}
	}

	@Override
	public android.view.LayoutInflater G0(android.os.Bundle savedInstanceState)
	{
		android.view.LayoutInflater result = super.G0(savedInstanceState);
		// Returns a clone bound to the context from b5.f_2.c rather than super's own inflater.
		return result.cloneInContext(b5.f_2.c(result, this));
	}

	public final b5.f_2 componentManager()
	{
		// Double-checked locking. componentManager must stay volatile so no thread sees a
		// half-built manager.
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

	protected b5.f_2 createComponentManager()
	{
		return new b5.f_2(this);
	}

	@Override
	final public java.lang.Object g()
	{
		return componentManager().g();
	}

	@Override
	public android.content.Context t()
	{
		// disableGetContext is only set together with contextWrapper. A null base context
		// therefore gets past this only when the wrapper already exists, and that cached wrapper
		// is returned.
		if (super.t() == null && !disableGetContext)
		{
			return null;
		}
		initializeComponentContext();
		return contextWrapper;
	}

	@Override
	public void t0(android.app.Activity activity)
	{
		super.t0(activity);
		java.lang.Object o = contextWrapper;
		// The wrapper's base must be the activity now passed in. A second call with a different
		// activity fails this check.
		d5.c_2.c(
				o == null || b5.f_2.d((android.content.ContextWrapper) o) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}

	@Override
	public void u0(android.content.Context context)
	{
		super.u0(context);
		initializeComponentContext();
		inject();
	}

	protected void inject()
	{
		if (!injected)
		{
			// The flag is set before injecting, so the later of t0 and u0 does nothing. If
			// injection throws, it is not retried.
			injected = true;
			((EditCategoryFragmentInjector) g()).injectEditCategoryFragment(((EditCategoryFragment) d5.d_2.a(this)));
		}
	}

	@Override
	public androidx.lifecycle.Z_2.c_2 w()
	{
		return a5.a_2.b(this, super.w());
	}
}
