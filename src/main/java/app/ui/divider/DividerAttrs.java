package app.ui.divider;

/**
 * Attribute set holding the list divider attribute.
 */
public abstract class DividerAttrs {

   /**
    * Every call to getAttrs returns this same array rather than a copy, so callers must not modify
    * it.
    */
   private static final int[] attrs = new int[] {
         android.R.attr.listDivider
   };

   public static final int[] getAttrs() {
      return attrs;
   }
}
