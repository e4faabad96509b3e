package config

import com.codingfeline.sincetimer.presentation.setting.top.SettingTopAction
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopEffect
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopReducer
import com.codingfeline.sincetimer.presentation.setting.top.SettingsState
import com.codingfeline.sincetimer.presentation.setting.top.SettingTopProcessor
import store.Slice

/** The settings list's own slice: its reducer and its processor. */
class SettingTopSlice(
    override val reducer: SettingTopReducer,
    override val processor: SettingTopProcessor,
) : Slice<SettingsState, SettingTopAction, SettingTopEffect>
