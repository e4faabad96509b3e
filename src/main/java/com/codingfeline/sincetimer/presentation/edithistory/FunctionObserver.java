package com.codingfeline.sincetimer.presentation.edithistory;

import androidx.lifecycle.C_2;

import v5.l_2;

import w5.m_2;
import w5.s_2;

/**
 * Equality and hash both come from the wrapped function returned by a(), so they stay consistent.
 * b forwards each value to that function.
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
    return this.function;
  }

  @Override
  final public void b(Object p0)
  {
    function.j(p0);
  }

  @Override
  final public boolean equals(Object other)
  {
    if (other instanceof C_2 && other instanceof m_2)
      return s_2.a(a(), ((m_2) other).a());
    return false;
  }

  @Override
  final public int hashCode()
  {
    return this.a().hashCode();
  }
}
