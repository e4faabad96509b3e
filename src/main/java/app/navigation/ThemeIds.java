package app.navigation;

/**
 * Compile-time int constants are inlined into callers, so changing them takes a recompile of every
 * user.
 */
public abstract class ThemeIds {
    public static final int themeDark = 2131951963;
    public static final int themeLight = 2131951962;
}
