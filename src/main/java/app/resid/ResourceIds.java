/*
 * Holds one integer resource identifier, assigned in a static initializer.
 */
package app.resid;

public abstract class ResourceIds {
   public static final int resourceId;

   static {
      resourceId = 2131296912;
   }
}
