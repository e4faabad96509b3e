package ids;

/**
 * The id of the attribute contentInsetRight. A compile-time constant, so referencing classes must be recompiled
 * after a change.
 */
public abstract class ThemeResourceIds {

  public static final int contentInsetRight = 0x7f0303c5;
}
