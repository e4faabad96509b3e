package usecase

import app.theme.ThemeType
import kotlinx.coroutines.flow.Flow
import theme.ThemeConfig

/**
 * Passes ThemeConfig's theme flow through, without changes.
 */
class ObserveTheme(private val themeConfig: ThemeConfig) {
    operator fun invoke(): Flow<ThemeType> = themeConfig.themeFlow()
}
