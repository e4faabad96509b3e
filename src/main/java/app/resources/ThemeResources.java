/*
 * Static helpers that load a color state list or a drawable by resource id for a context.
 * Drawables come from AppCompat's shared resource manager instead of the context itself.
 */
package app.resources;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

public abstract class ThemeResources {
   public static ColorStateList getColorStateList(Context context, int resId) {
      return ContextCompat.getColorStateList(context, resId);
   }

   public static Drawable getDrawable(Context context, int resId) {
      return ResourceManagerInternal.get().getDrawable(context, resId);
   }
}
