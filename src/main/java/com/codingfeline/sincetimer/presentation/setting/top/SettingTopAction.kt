/*
 * Defines the settings screen's actions and the effects that SettingTopReducer emits through
 * dispatchEffect. Init is a BatchAction whose actions list holds the ConsentReducer and
 * ThemeReducer Init actions. ThemeAction and PlusModeAction are SingleActions that each wrap one
 * action for those reducers. ExportDb and ImportDb are requests, and their ...Finished actions
 * report the outcome as a Boolean.
 */
package com.codingfeline.sincetimer.presentation.setting.top

import app.consent.ConsentReducer
import app.forwarding.ThemeReducer
import app.theme.ThemeType
import format.TimerFormat
import store.BatchAction
import store.SingleAction

sealed class SettingTopAction {
    /** The screen's Init; it also starts the plus mode and theme slices. */
    data object Init : SettingTopAction(), BatchAction {
        override val actions: List<Any> = listOf(ConsentReducer.Action.Init, ThemeReducer.Action.Init)
    }

    data object ShowThemePicker : SettingTopAction()
    data object ShowTimerFormatPicker : SettingTopAction()
    data class SaveTimerFormat(val format: TimerFormat) : SettingTopAction()
    data class TimerFormatUpdated(val format: TimerFormat) : SettingTopAction()
    data object ExportDb : SettingTopAction()
    data class ExportDbFinished(val success: Boolean) : SettingTopAction()
    /**
     * uri is kept as a String, and SettingTopProcessor passes it as-is to PrepareDbImport.prepare.
     */
    data class ImportDb(val uri: String) : SettingTopAction()
    data class ImportDbFinished(val success: Boolean) : SettingTopAction()
    data object ShowPrivacyPolicy : SettingTopAction()
    data object ShowChangeLog : SettingTopAction()
    data object ShowLicense : SettingTopAction()
    data object FollowDeveloper : SettingTopAction()
    data object ShowPlayStore : SettingTopAction()
    data object Share : SettingTopAction()
    data class ThemeAction(override val action: ThemeReducer.Action) : SettingTopAction(), SingleAction
    data class PlusModeAction(override val action: ConsentReducer.Action) : SettingTopAction(), SingleAction
}

sealed class SettingTopEffect {
    /**
     * current is read from the state at the moment the picker action is reduced. ShowThemePicker
     * yields no effect while the theme type is null.
     */
    data class ShowThemePickerEffect(val current: ThemeType) : SettingTopEffect()
    data class ShowTimerFormatPickerEffect(val current: TimerFormat) : SettingTopEffect()
    data class OpenBrowser(val url: String) : SettingTopEffect()
    data object ShowBuyPlusMode : SettingTopEffect()
    data object ShowPendingPlusMode : SettingTopEffect()
    data object OpenChangeLog : SettingTopEffect()
    data object OpenLicense : SettingTopEffect()
    data class ShareContent(val content: String) : SettingTopEffect()
    data object ExportDbDone : SettingTopEffect()
    data class ImportDbResult(val success: Boolean) : SettingTopEffect()
}
