package settingtop

import com.codingfeline.sincetimer.presentation.setting.top.SettingTopAction
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopEffect
import com.codingfeline.sincetimer.presentation.setting.top.SettingsState
import store.Store
import viewmodel.StoreViewModel

/** The settings list's view model over the store that SettingTopFactory builds. */
class SettingTopViewModel(
    store: Store<SettingsState, SettingTopAction, SettingTopEffect>,
) : StoreViewModel<SettingsState, SettingTopAction, SettingTopEffect>(store)
