package com.codingfeline.sincetimer.presentation.setting;

import app.consent.ConsentReducer;
import app.forwarding.ThemeReducer;

import i5.p_2;

import java.util.List;

import redux.ChildAction;
import redux.CompositeAction;
import redux.Feature;
import redux.Reducer;

import v5.l_2;

import w5.j_2;
import w5.s_2;

/**
 * Reducer and Feature for the settings screen. State changes only on PlusModeAction.
 */
public final class SettingReducer {
    public static final SettingReducer INSTANCE = new SettingReducer();
    /**
     * Casts without checks: a state or action of another type fails with ClassCastException.
     */
    private static final Reducer reducer = (state, action, dispatchEffect) -> reduce((SettingState) state, (SettingAction) action, dispatchEffect);
    private static final Feature store;

    private SettingReducer() {
    }

    public final Feature getStore() {
        return store;
    }

    static {
        // Only the reducer is supplied. Mask 2 marks the null second argument as not given.
        store = Feature.Companion.create$default(Feature.Companion, reducer, null, 2, null);
    }

    /**
     * ThemeOptionsAction and ThemeAction leave the state unchanged. PlusModeAction sets isLoading
     * to false. BuyPlusModeAction and SelectPendingPlusModeAction each dispatch one effect and
     * keep the state. Any other action throws.
     */
    private static final SettingState reduce(SettingState state, SettingAction action, l_2 dispatchEffect) {
        s_2.e(state, "state");
        s_2.e(action, "action");
        s_2.e(dispatchEffect, "dispatchEffect");
        // Singleton actions are compared through equals, which accepts any instance of the same
        // class.
        if (s_2.a(action, SettingAction.ThemeOptionsAction.INSTANCE)) {
            return state;
        } else if (action instanceof SettingAction.ThemeAction) {
            return state;
        } else if (action instanceof SettingAction.PlusModeAction) {
            // Mask 6 sets bits 2 and 4: plusMode and theme are kept from state, and isLoading
            // becomes false. The null arguments are never read.
            return SettingState.copy$default(state, false, null, null, 6, null);
        } else if (s_2.a(action, SettingAction.BuyPlusModeAction.INSTANCE)) {
            // The effect is dispatched before the unchanged state is returned.
            dispatchEffect.j(SettingEffect.PlusModeDescriptionEffect.INSTANCE);
            return state;
        } else if (s_2.a(action, SettingAction.SelectPendingPlusModeAction.INSTANCE)) {
            dispatchEffect.j(SettingEffect.PendingPlusModeDescriptionEffect.INSTANCE);
            return state;
        } else {
            // Reached only by a SettingAction subclass not handled above.
            throw new h5.l_2();
        }
    }

    /**
     * Immutable. plusMode and theme are non-null, checked in both the constructor and copy.
     */
    public static final class SettingState {
        public static final SettingState.Companion Companion = new SettingState.Companion((j_2) null);
        private final boolean isLoading;
        private final ConsentReducer.State plusMode;
        private final ThemeReducer.ThemeState theme;

        public SettingState(boolean isLoading, ConsentReducer.State plusMode, ThemeReducer.ThemeState theme) {
            s_2.e(plusMode, "plusMode");
            s_2.e(theme, "theme");
            this.isLoading = isLoading;
            this.plusMode = plusMode;
            this.theme = theme;
        }

        public final boolean isLoading() {
            return this.isLoading;
        }

        public final ConsentReducer.State getPlusMode() {
            return this.plusMode;
        }

        public final ThemeReducer.ThemeState getTheme() {
            return this.theme;
        }

        // Each set bit in mask keeps the matching value of the given state.
        public static SettingState copy$default(SettingState state, boolean isLoading, ConsentReducer.State plusMode, ThemeReducer.ThemeState theme, int mask, Object marker) {
            // For example, mask 0 takes all three given values, while mask 7 rebuilds an equal
            // copy of state.
            return state.copy((mask & 1) != 0 ? state.isLoading : isLoading, (mask & 2) != 0 ? state.plusMode : plusMode, (mask & 4) != 0 ? state.theme : theme);
        }

        public final SettingState copy(boolean isLoading, ConsentReducer.State plusMode, ThemeReducer.ThemeState theme) {
            s_2.e(plusMode, "plusMode");
            s_2.e(theme, "theme");
            return new SettingState(isLoading, plusMode, theme);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SettingState)) {
                return false;
            } else {
                SettingState that = (SettingState) other;
                if (this.isLoading != that.isLoading) {
                    return false;
                } else if (!s_2.a(this.plusMode, that.plusMode)) {
                    return false;
                } else {
                    return s_2.a(this.theme, that.theme);
                }
            }
        }

        public int hashCode() {
            // Combines the same three fields that equals compares: (isLoading * 31 + plusMode) *
            // 31 + theme.
            return ((Boolean.hashCode(this.isLoading) * 31 + this.plusMode.hashCode()) * 31 + this.theme.hashCode());
        }

        public String toString() {
            boolean loading = this.isLoading;
            ConsentReducer.State plusModeState = this.plusMode;
            ThemeReducer.ThemeState themeState = this.theme;
            return "State(isLoading=" + loading + ", plusMode=" + plusModeState + ", theme=" + themeState + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(j_2 marker) {
                this();
            }

            /**
             * Starting state: loading is true, with initial consent and theme states, until a
             * PlusModeAction clears loading.
             */
            public final SettingState createLoadingState() {
                return new SettingState(true, ConsentReducer.State.Companion.initial(), ThemeReducer.ThemeState.Companion.initial());
            }

        }
    }

    /**
     * Effects leave reduce through dispatchEffect and are never stored in SettingState.
     */
    public abstract static class SettingEffect {
        private SettingEffect() {
        }

        public SettingEffect(j_2 marker) {
            this();
        }

        public static final class PendingPlusModeDescriptionEffect extends SettingEffect {
            public static final SettingEffect.PendingPlusModeDescriptionEffect INSTANCE = new SettingEffect.PendingPlusModeDescriptionEffect();

            private PendingPlusModeDescriptionEffect() {
                super((j_2) null);
            }

            public String toString() {
                return "PendingPlusModeDescription";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    return !(other instanceof SettingEffect.PendingPlusModeDescriptionEffect) ? false : true;
                }
            }

            public int hashCode() {
                // Every instance is equal to every other, so a fixed hash stays consistent with
                // equals.
                return 259470790;
            }
        }

        public static final class PlusModeDescriptionEffect extends SettingEffect {
            public static final SettingEffect.PlusModeDescriptionEffect INSTANCE = new SettingEffect.PlusModeDescriptionEffect();

            private PlusModeDescriptionEffect() {
                super((j_2) null);
            }

            public String toString() {
                return "PlusModeDescription";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    return !(other instanceof SettingEffect.PlusModeDescriptionEffect) ? false : true;
                }
            }

            public int hashCode() {
                return 1364062113;
            }
        }
    }

    /**
     * Inputs to reduce. The object actions are singletons whose equals matches by class.
     */
    public abstract static class SettingAction {
        private SettingAction() {
        }

        public SettingAction(j_2 marker) {
            this();
        }

        public static final class SelectPendingPlusModeAction extends SettingAction {
            public static final SettingAction.SelectPendingPlusModeAction INSTANCE = new SettingAction.SelectPendingPlusModeAction();

            private SelectPendingPlusModeAction() {
                super((j_2) null);
            }

            public String toString() {
                return "SelectPendingPlusMode";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    return !(other instanceof SettingAction.SelectPendingPlusModeAction) ? false : true;
                }
            }

            public int hashCode() {
                return -1655963361;
            }
        }

        public static final class BuyPlusModeAction extends SettingAction {
            public static final SettingAction.BuyPlusModeAction INSTANCE = new SettingAction.BuyPlusModeAction();

            private BuyPlusModeAction() {
                super((j_2) null);
            }

            public String toString() {
                return "BuyPlusMode";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    return !(other instanceof SettingAction.BuyPlusModeAction) ? false : true;
                }
            }

            public int hashCode() {
                return -1651015574;
            }
        }

        /**
         * Wraps a consent action. As a ChildAction it exposes that action through getAction.
         */
        public static final class PlusModeAction extends SettingAction implements ChildAction {
            private final ConsentReducer.Action action;

            public PlusModeAction(ConsentReducer.Action action) {
                super((j_2) null);
                s_2.e(action, "action");
                this.action = action;
            }

            @Override
            public ConsentReducer.Action getAction() {
                return this.action;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof SettingAction.PlusModeAction)) {
                    return false;
                } else {
                    SettingAction.PlusModeAction that = (SettingAction.PlusModeAction) other;
                    return s_2.a(this.action, that.action);
                }
            }

            public int hashCode() {
                return this.action.hashCode();
            }

            public String toString() {
                return "PlusMode(action=" + this.action + ")";
            }
        }

        public static final class ThemeAction extends SettingAction implements ChildAction {
            private final ThemeReducer.ThemeAction action;

            public ThemeAction(ThemeReducer.ThemeAction action) {
                super((j_2) null);
                s_2.e(action, "action");
                this.action = action;
            }

            @Override
            public ThemeReducer.ThemeAction getAction() {
                return this.action;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof SettingAction.ThemeAction)) {
                    return false;
                } else {
                    SettingAction.ThemeAction that = (SettingAction.ThemeAction) other;
                    return s_2.a(this.action, that.action);
                }
            }

            public int hashCode() {
                return this.action.hashCode();
            }

            public String toString() {
                return "Theme(action=" + this.action + ")";
            }
        }

        /**
         * A CompositeAction whose list is built once and shared. reduce returns the state
         * unchanged for it.
         */
        public static final class ThemeOptionsAction extends SettingAction implements CompositeAction {
            public static final ThemeOptionsAction INSTANCE;
            private static final List effects;

            private ThemeOptionsAction() {
                super((j_2) null);
            }

            @Override
            public List getActions() {
                return effects;
            }

            static {
                INSTANCE = new ThemeOptionsAction();
                // List order: the consent Init comes first, then the theme Init.
                effects = p_2.k(ConsentReducer.Action.Init.INSTANCE, ThemeReducer.ThemeAction.Init.INSTANCE);
            }
        }
    }
}
