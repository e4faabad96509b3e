package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LazyValue {
   private final Function1 function;
   private Object value;

   public LazyValue(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   /**
    * Runs the function with the first caller's thisRef and caches the result. A null result is not
    * cached, so the function runs again on the next call.
    */
   public final Object getValue(Object thisRef) {
      Object v = this.value;
      // computed on first access, then cached
      if (v == null) {
         v = this.function.invoke(thisRef);
         this.value = v;
      }
      return v;
   }
}
