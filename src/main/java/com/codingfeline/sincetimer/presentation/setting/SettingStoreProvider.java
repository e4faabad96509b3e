package com.codingfeline.sincetimer.presentation.setting;

import app.consent.ConsentReducer;
import app.forwarding.ThemeReducer;

import redux.Feature;

public abstract class SettingStoreProvider implements e5.d_2 {
    public static Feature provideFeature(final ConsentReducer.Store consentStore, final ThemeReducer.ThemeStore themeStore) {
        // Delegates to SettingModule with the consent and theme stores, then casts the result to
        // Feature.
        return (Feature) e5.c_2.c(SettingModule.instance.createSettingSlice(consentStore, themeStore));
    }
}
