/*
 * Holds a single integer constant as a static final field.
 */
package ids;

public abstract class ThemeResourceIds {

  public static final int resourceId = 0x7f0303c5;
}
