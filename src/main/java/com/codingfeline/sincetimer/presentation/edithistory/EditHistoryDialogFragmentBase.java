/*
 * Sets up injection for the edit-history bottom sheet, which binds a
 * BottomsheetEditHistoryBinding. Attaching wraps the host context once, the lazily built component
 * injects the fragment as an EditHistoryDialogFragment, and later getContext calls and inflaters
 * use that wrapper. Each onAttach overload builds the wrapper before it injects, because inject
 * needs generatedComponent(). The view-model factory from DefaultViewModelFactories wraps super's
 * default.
 */
package com.codingfeline.sincetimer.presentation.edithistory;

import ui.BindingDialogFragment;

import ui.EditHistoryDialogFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.codingfeline.sincetimer.databinding.BottomsheetEditHistoryBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function1;

abstract public class EditHistoryDialogFragmentBase extends BindingDialogFragment<BottomsheetEditHistoryBinding> implements GeneratedComponentManager<Object>
{
  /**
   * Set at most once, under componentManagerLock. It is volatile so the unlocked null check in
   * componentManager() sees the finished object.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private ContextWrapper contextWrapper;
  private boolean disableGetContext;
  private boolean injected = false;

  /**
   * Package-private constructor that passes the layout id and binding inflater to
   * BindingDialogFragment.
   */
  EditHistoryDialogFragmentBase(int contentLayoutId, Function1 bindingInflater)
  {
    super(contentLayoutId, bindingInflater);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
  {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone bound to the context from FragmentComponentManager.createContextWrapper rather than super's own inflater.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  final public Object generatedComponent()
  {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager()
  {
    // The first check skips the lock once the manager exists. The second check, inside the lock,
    // keeps two racing callers from creating two managers.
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
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext()
  {
    // Before attach the base context is null and this returns null. The exception is when the fix
    // flag was read as true when an earlier wrapper was made; then that wrapper is returned.
    if (super.getContext() == null && !disableGetContext)
    {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext()
  {
    // The wrapper and the flag are fixed on first use; a new base context later does not replace
    // them.
    if (contextWrapper == null)
    {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // Compares the activity behind any existing wrapper with the new one, so a fragment kept
    // across a recreated activity fails here.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
         );
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject()
  {
    if (!injected)
    {
      // The flag is set first, so the later onAttach skips injection. A throwing injection is
      // never retried.
      injected = true;
      ((EditHistoryDialogFragmentInjector) (generatedComponent())).injectEditHistoryDialogFragment(
          ((EditHistoryDialogFragment) UnsafeCasts.unsafeCast(this))
                     );
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
