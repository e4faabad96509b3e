/*
 * Caches the result of a one-argument function after its first non-null result.
 */
package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LazyValue<T, R> {
   private final Function1<? super T, ? extends R> function;
   private R value;

   public LazyValue(Function1<? super T, ? extends R> function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   /**
    * The argument of the first call fixes the cached value, and later calls return it whatever
    * thisRef they pass; a null result is not cached, so the function runs again on the next call.
    */
   public final R getValue(T thisRef) {
      R v = this.value;
      // computed on first access, then cached
      if (v == null) {
         v = this.function.invoke(thisRef);
         this.value = v;
      }
      return v;
   }

   /**
    * The call form, value(thisRef), of getValue.
    */
   public final R invoke(T thisRef) {
      return getValue(thisRef);
   }
}
