package com.codingfeline.sincetimer.presentation.setting.top;

/** Hilt's generated injector for SettingTopFragment; the fragment component implements it. */
public interface SettingTopFragment_GeneratedInjector {
    void injectSettingTopFragment(SettingTopFragment fragment);
}
