/*
 * Wraps a Context-taking function in a Kotlin Lazy whose value is a LazyValue holder. The holder
 * is created on the first access to the Lazy, and the function runs only when the holder's
 * getValue is first called with a Context.
 */
package app.util;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class Lazies {
   public static final <R> Lazy<LazyValue<Context, R>> lazy(Function1<? super Context, ? extends R> function) {
      Intrinsics.checkNotNullParameter(function, "function");
      return LazyKt.lazy(() -> createHolder(function));
   }

   private static final <T, R> LazyValue<T, R> createHolder(Function1<? super T, ? extends R> function) {
      return new LazyValue<>(function);
   }

   /**
    * The same as lazy, for a function that takes the context as a typed parameter.
    */
   public static final <R> Lazy<LazyValue<Context, R>> lazyWithContext(Function1<? super Context, ? extends R> function) {
      return lazy(function);
   }
}
