package com.codingfeline.sincetimer.presentation.editcategory;

import androidx.lifecycle.C_2;

import v5.l_2;

import w5.m_2;
import w5.s_2;

/**
 * Wraps a function. b forwards each value to it unchanged.
 */
final class FunctionObserver implements C_2, m_2
{
	private final l_2 function;

	FunctionObserver(l_2 function)
	{
		s_2.e(function, "function");
		this.function = function;
	}

	@Override
	final public h5.c_2 a()
	{
		return function;
	}

	@Override
	final public void b(Object p0)
	{
		function.j(p0);
	}

	@Override
	final public boolean equals(Object other)
	{
		// Equality and hash both come from a(), so two wrappers of the same function are equal and
		// hash alike.
		if (other instanceof C_2 && other instanceof m_2)
			return s_2.a(a(), ((m_2) other).a());
		return false;
	}

	@Override
	final public int hashCode()
	{
		return a().hashCode();
	}
}
