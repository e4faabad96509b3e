/*
 * Exposes the string resource ids for the dark and light theme names.
 */
package app.navigation;

import com.codingfeline.sincetimer.R;

public abstract class ThemeIds {
    public static final int themeDark = R.string.theme_dark;
    public static final int themeLight = R.string.theme_light;
}
