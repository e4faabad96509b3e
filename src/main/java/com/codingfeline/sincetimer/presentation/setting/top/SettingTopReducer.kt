/*
 * Maps settings actions to a new SettingsState and at most one effect. reduce first picks the
 * effect and emits it, then returns the state change, so an action like ExportDbFinished can both
 * emit an effect and change the state. The private with helper copies the state and changes only
 * the named fields, while plusMode and theme stay as they were.
 */
package com.codingfeline.sincetimer.presentation.setting.top

import app.external.ExternalNavigator
import store.Reducer

/** The settings list's own actions: the pickers, the links, and the export and import flags and results. */
class SettingTopReducer(private val links: ExternalNavigator) : Reducer<SettingsState, SettingTopAction, SettingTopEffect> {
    override fun reduce(
        state: SettingsState,
        action: SettingTopAction,
        dispatchEffect: (SettingTopEffect) -> Unit,
    ): SettingsState {
        val effect = when (action) {
            // Produces no effect while state.theme.themeType is null.
            SettingTopAction.ShowThemePicker -> state.theme.themeType?.let { SettingTopEffect.ShowThemePickerEffect(it) }
            SettingTopAction.ShowTimerFormatPicker -> SettingTopEffect.ShowTimerFormatPickerEffect(state.timerFormat)
            SettingTopAction.ShowPrivacyPolicy -> SettingTopEffect.OpenBrowser(links.privacyPolicyUrl)
            SettingTopAction.FollowDeveloper -> SettingTopEffect.OpenBrowser(links.developerUrl)
            SettingTopAction.ShowPlayStore -> SettingTopEffect.OpenBrowser(links.playStoreUrl)
            SettingTopAction.Share -> SettingTopEffect.ShareContent(links.shareText)
            SettingTopAction.ShowChangeLog -> SettingTopEffect.OpenChangeLog
            SettingTopAction.ShowLicense -> SettingTopEffect.OpenLicense
            is SettingTopAction.ExportDbFinished -> SettingTopEffect.ExportDbDone.takeIf { action.success }
            is SettingTopAction.ImportDbFinished -> SettingTopEffect.ImportDbResult(action.success)
            else -> null
        }
        // A null effect, from an unmatched action or an export that reports failure, dispatches
        // nothing.
        effect?.let(dispatchEffect)
        return when (action) {
            is SettingTopAction.TimerFormatUpdated -> state.with(isLoading = false, timerFormat = action.format)
            // isExporting becomes true on the request and returns to false on ExportDbFinished,
            // whatever its success. Import follows the same pattern with isImporting.
            SettingTopAction.ExportDb -> state.with(isExporting = true)
            is SettingTopAction.ExportDbFinished -> state.with(isExporting = false)
            is SettingTopAction.ImportDb -> state.with(isImporting = true)
            is SettingTopAction.ImportDbFinished -> state.with(isImporting = false)
            else -> state
        }
    }

    /**
     * This copy is positional, so the argument order must match SettingsState's constructor.
     * Fields of the same type would be swapped without any error.
     */
    private fun SettingsState.with(
        isLoading: Boolean = this.isLoading,
        timerFormat: format.TimerFormat = this.timerFormat,
        isImporting: Boolean = this.isImporting,
        isExporting: Boolean = this.isExporting,
    ) = copy(isLoading, plusMode, theme, timerFormat, isImporting, isExporting)
}
