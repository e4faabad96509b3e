/*
 * Resolves string resources through a held Context, for code that depends on the StringResolver
 * interface instead of a Context.
 */
package app.util;

import android.content.Context;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ContextStringResolver implements StringResolver {
   private final Context context;

   public ContextStringResolver(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   @Override
   public String format(int resId, Object... formatArgs) {
      Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
      // Passes a copy of the arguments to Context.getString, which fills in the resource's format
      // placeholders; arguments that don't fit those placeholders make the formatter throw.
      String string = context.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
      return string;
   }

   @Override
   public String getString(int resId) {
      String string = context.getString(resId);
      // Fails fast, with an exception naming getString, if the platform returns null.
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
      return string;
   }
}
