package com.codingfeline.sincetimer.presentation.edithistory;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hash both come from the wrapped function returned by getFunctionDelegate(), so they
 * stay consistent. onChanged forwards each value to that function.
 */
final class FunctionObserver implements Observer, FunctionAdapter
{
  private final Function1 function;

  FunctionObserver(Function1 function)
  {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  final public kotlin.Function getFunctionDelegate()
  {
    return this.function;
  }

  @Override
  final public void onChanged(Object value)
  {
    function.invoke(value);
  }

  @Override
  final public boolean equals(Object other)
  {
    if (other instanceof Observer && other instanceof FunctionAdapter)
      return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    return false;
  }

  @Override
  final public int hashCode()
  {
    return this.getFunctionDelegate().hashCode();
  }
}
