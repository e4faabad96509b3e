package com.codingfeline.sincetimer.presentation.edithistory;

import fragment.BindingDialogFragment;

import ui.EditHistoryDialogFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import v5.l_2;

/**
 * Builds its component manager and context wrapper lazily, and injects at most once.
 */
abstract public class EditHistoryDialogFragmentBase extends BindingDialogFragment implements d5.b_2
{
  private volatile b5.f_2 componentManager;
  private final Object componentManagerLock = new Object();
  private ContextWrapper contextWrapper;
  private boolean disableGetContext;
  private boolean injected = false;

  EditHistoryDialogFragmentBase(int contentLayoutId, l_2 f)
  {
    super(contentLayoutId, f);
  }

  @Override
  public LayoutInflater G0(Bundle savedInstanceState)
  {
    LayoutInflater result = super.G0(savedInstanceState);
    // Returns a clone bound to the context from b5.f_2.c rather than super's own inflater.
    return result.cloneInContext(b5.f_2.c(result, this));
  }

  @Override
  final public Object g()
  {
    return componentManager().g();
  }

  public final b5.f_2 componentManager()
  {
    // Double-checked locking. componentManager must stay volatile so no thread sees a half-built
    // manager.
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
  public Context t()
  {
    // disableGetContext is set only alongside contextWrapper, so this passes with a null base
    // context only once the wrapper exists.
    if (super.t() == null && !disableGetContext)
    {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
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
  public void t0(Activity activity)
  {
    super.t0(activity);
    // The wrapper's base must be the activity now attached. A different activity on a later call
    // fails the check.
    d5.c_2.c(
        contextWrapper == null || b5.f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
         );
    initializeComponentContext();
    inject();
  }

  @Override
  public void u0(Context context)
  {
    super.u0(context);
    initializeComponentContext();
    inject();
  }

  protected void inject()
  {
    if (!injected)
    {
      // The flag is set first, so the later of t0 and u0 skips injection. A throwing injection is
      // never retried.
      injected = true;
      ((EditHistoryDialogFragmentInjector) (g())).injectEditHistoryDialogFragment(
          ((EditHistoryDialogFragment) d5.d_2.a(this))
                     );
    }
  }

  @Override
  public androidx.lifecycle.Z_2.c_2 w()
  {
    return a5.a_2.b(this, super.w());
  }
}
