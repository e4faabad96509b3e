package usecase

import app.theme.ThemeType
import theme.ThemeConfig

/** Saves the theme; App follows the saved theme with the default night mode. */
class UpdateTheme(private val themeConfig: ThemeConfig) {
    suspend operator fun invoke(theme: ThemeType) = themeConfig.save(theme)
}
