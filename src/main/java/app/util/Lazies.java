package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class Lazies {
   /**
    * The outer Kotlin lazy creates one holder. The function itself runs only on the holder's first
    * getValue call.
    */
   public static final Lazy lazy(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      return LazyKt.lazy(() -> createHolder(function));
   }

   private static final LazyValue createHolder(Function1 function) {
      return new LazyValue(function);
   }
}
