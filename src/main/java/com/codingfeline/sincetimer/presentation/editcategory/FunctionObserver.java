package com.codingfeline.sincetimer.presentation.editcategory;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a function. onChanged forwards each value to it unchanged.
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
	final public Function getFunctionDelegate()
	{
		return function;
	}

	@Override
	final public void onChanged(Object value)
	{
		function.invoke(value);
	}

	@Override
	final public boolean equals(Object other)
	{
		// Equality and hash both come from getFunctionDelegate(), so two wrappers of the same function are equal and
		// hash alike.
		if (other instanceof Observer && other instanceof FunctionAdapter)
			return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
		return false;
	}

	@Override
	final public int hashCode()
	{
		return getFunctionDelegate().hashCode();
	}
}
