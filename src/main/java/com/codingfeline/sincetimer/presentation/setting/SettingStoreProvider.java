package com.codingfeline.sincetimer.presentation.setting;

import app.consent.ConsentReducer;
import app.forwarding.ThemeReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.Slice;

public abstract class SettingStoreProvider implements Factory {
    public static Slice provideSlice(final ConsentReducer.Store consentStore, final ThemeReducer.ThemeSlice themeSlice) {
        // Delegates to SettingModule with the consent and theme stores, and returns the checked
        // result.
        return Preconditions.checkNotNullFromProvides(SettingModule.INSTANCE.createSettingSlice(consentStore, themeSlice));
    }
}
