/*
 * Immutable state for the settings screen: a loading flag, the theme and consent states, the timer
 * format, and import and export flags. Changes never mutate an instance; copy and
 * copyState$default build a new one, with the mask choosing which fields carry over.
 * Companion.defaultState gives the starting value: loading true, initial consent, loading theme,
 * DAY format and neither import nor export running. Equality and hashing cover all six fields.
 */
package com.codingfeline.sincetimer.presentation.setting.top;

import app.consent.ConsentReducer;
import format.TimerFormat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.forwarding.ThemeReducer;

public final class SettingsState {
    private final boolean isLoading;
    private final ThemeReducer.State theme;
    private final ConsentReducer.State plusMode;
    private final TimerFormat timerFormat;
    private final boolean isImporting;
    private final boolean isExporting;

    public static final Companion Companion = new Companion(null);

    public SettingsState(boolean isLoading, ConsentReducer.State plusMode, ThemeReducer.State theme,
                         TimerFormat timerFormat, boolean isImporting, boolean isExporting) {
        // Only the three object fields are null-checked; a null throws before any field is
        // assigned, so a half-built state never exists.
        Intrinsics.checkNotNullParameter(plusMode, "plusMode");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(timerFormat, "timerFormat");
        this.isLoading = isLoading;
        this.plusMode = plusMode;
        this.theme = theme;
        this.timerFormat = timerFormat;
        this.isImporting = isImporting;
        this.isExporting = isExporting;
    }

    /**
     * Each bit of mask keeps the matching field from settingsState: 1 isLoading, 2 plusMode, 4
     * theme, 8 timerFormat, 16 isImporting, 32 isExporting. For example, mask 6 keeps plusMode and
     * theme and takes the other four from the arguments.
     */
    public static SettingsState copyState$default(SettingsState settingsState,
                                                  boolean isLoading, ConsentReducer.State plusMode,
                                                  ThemeReducer.State theme,
                                                  TimerFormat timerFormat, boolean isImporting,
                                                  boolean isExporting, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isLoading = settingsState.isLoading;
        }
        if ((mask & 2) != 0) {
            plusMode = settingsState.plusMode;
        }
        if ((mask & 4) != 0) {
            theme = settingsState.theme;
        }
        if ((mask & 8) != 0) {
            timerFormat = settingsState.timerFormat;
        }
        if ((mask & 16) != 0) {
            isImporting = settingsState.isImporting;
        }
        if ((mask & 32) != 0) {
            isExporting = settingsState.isExporting;
        }
        // Values chosen by the mask still pass through copy, so a null object argument whose bit
        // is clear fails copy's null checks.
        return settingsState.copy(isLoading, plusMode, theme, timerFormat, isImporting, isExporting);
    }

    public final SettingsState copy(boolean isLoading, ConsentReducer.State plusMode, ThemeReducer.State theme,
                                    TimerFormat timerFormat, boolean isImporting, boolean isExporting) {
        Intrinsics.checkNotNullParameter(plusMode, "plusMode");
        Intrinsics.checkNotNullParameter(theme, "theme");
        Intrinsics.checkNotNullParameter(timerFormat, "timerFormat");
        return new SettingsState(isLoading, plusMode, theme, timerFormat, isImporting, isExporting);
    }

    public final ConsentReducer.State getPlusMode() {
        return this.plusMode;
    }

    public final ThemeReducer.State getTheme() {
        return this.theme;
    }

    public final TimerFormat getTimerFormat() {
        return this.timerFormat;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isImporting() {
        return this.isImporting;
    }

    public final boolean isExporting() {
        return this.isExporting;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsState)) {
            return false;
        }
        SettingsState settingsState = (SettingsState) obj;
        if (this.isLoading != settingsState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plusMode, settingsState.plusMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.theme, settingsState.theme)) {
            return false;
        }
        // Compared by identity with !=, unlike plusMode and theme, which go through areEqual.
        if (this.timerFormat != settingsState.timerFormat) {
            return false;
        }
        if (this.isImporting == settingsState.isImporting && this.isExporting == settingsState.isExporting) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the fields as h = h * 31 + next, starting from isLoading and continuing through
        // plusMode, theme, timerFormat, isImporting and isExporting. States that equals accepts
        // therefore get the same hash.
        return (((((((((Boolean.hashCode(this.isLoading) * 31) + this.plusMode.hashCode()) * 31) + this.theme.hashCode()) * 31) + this.timerFormat.hashCode()) * 31) + Boolean.hashCode(this.isImporting)) * 31) + Boolean.hashCode(this.isExporting);
    }

    public String toString() {
        // The text starts with "State(" rather than the class name.
        return "State(isLoading=" + this.isLoading + ", plusMode=" + this.plusMode + ", theme=" + this.theme + ", " +
                "timerFormat=" + this.timerFormat + ", isImporting=" + this.isImporting + ", isExporting=" + this.isExporting + ")";
    }

    public static final class Companion {
        /**
         * The static Companion field is built through this constructor with a null marker, which
         * it ignores.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Static, so it is called on the Companion type rather than through the Companion field.
         */
        public static SettingsState defaultState() {
            return new SettingsState(true, ConsentReducer.State.Companion.createInitial(),
                    ThemeReducer.State.Companion.loading(), TimerFormat.DAY, false, false);
        }
    }
}
