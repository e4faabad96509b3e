package activities;

import com.codingfeline.sincetimer.presentation.setting.SettingActivity;

/** Hilt's generated injector for SettingActivity; the activity component implements it. */
public interface SettingActivityInjector {
    void injectSettingActivity(SettingActivity settingActivity);
}
