package app.theme

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import com.codingfeline.sincetimer.R

/** The theme setting: [mode] is the AppCompat night mode it stands for. */
enum class ThemeType(val mode: Int, @StringRes val labelRes: Int) {
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.theme_type_light),
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.theme_type_dark),
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.theme_type_system),
}
