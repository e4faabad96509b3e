/*
 * Models the settings screen as a reducer. SettingState holds a loading flag plus consent (plus
 * mode) and theme child states. SettingAction subtypes either wrap a child action, bundle the
 * child init actions or ask for an effect, and SettingEffect singletons go back through the
 * dispatchEffect callback. reduce is wrapped as a Reducer and packed into a slice when the class
 * loads, and getSlice hands that slice out. PlusModeAction and ThemeAction expose their child
 * actions as SingleAction, and InitAction lists both child init actions as BatchAction, yet reduce
 * itself never changes the child states.
 */
package com.codingfeline.sincetimer.presentation.setting;

import app.consent.ConsentReducer;
import app.forwarding.ThemeReducer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import store.BatchAction;
import store.SingleAction;
import store.Slice;
import store.Reducer;

/**
 * Reducer and slice for the settings screen. State changes only on PlusModeAction.
 */
public final class SettingReducer {
    /**
     * The single shared instance; the private constructor keeps others from being made here.
     */
    public static final SettingReducer INSTANCE = new SettingReducer();
    /**
     * A state or action of another type fails with ClassCastException.
     */
    private static final Reducer<SettingState, SettingAction, SettingEffect> reducer = (state, action, dispatchEffect) -> reduce(state, action, dispatchEffect);
    /**
     * Set once in the static block below, after reducer, because static initializers run in
     * textual order.
     */
    private static final Slice<SettingState, SettingAction, SettingEffect> slice;

    private SettingReducer() {
    }

    public final Slice<SettingState, SettingAction, SettingEffect> getSlice() {
        return slice;
    }

    static {
        // Only the reducer is supplied; the slice gets Slice.create's default processor, which
        // does nothing.
        slice = Slice.create(reducer);
    }

    /**
     * InitAction and ThemeAction leave the state unchanged. PlusModeAction sets isLoading
     * to false. BuyPlusModeAction and SelectPendingPlusModeAction each dispatch one effect and
     * keep the state. Any other action throws.
     */
    private static final SettingState reduce(SettingState state, SettingAction action, Function1 dispatchEffect) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(dispatchEffect, "dispatchEffect");
        // Singleton actions are matched by equality and wrapping actions by type; InitAction keeps
        // Object's identity equals, so only its INSTANCE matches.
        if (Intrinsics.areEqual(action, SettingAction.InitAction.INSTANCE)) {
            return state;
        } else if (action instanceof SettingAction.ThemeAction) {
            return state;
        } else if (action instanceof SettingAction.PlusModeAction) {
            // Mask 6 sets bits 2 and 4, so copy$default keeps plusMode and theme from state and
            // takes isLoading from the argument, giving copy(false, state.plusMode, state.theme);
            // the two null arguments are never read. The content of the wrapped consent action
            // plays no part.
            return SettingState.copy$default(state, false, null, null, 6, null);
        } else if (Intrinsics.areEqual(action, SettingAction.BuyPlusModeAction.INSTANCE)) {
            // The effect goes out through the callback first, then the unchanged state is
            // returned.
            dispatchEffect.invoke(SettingEffect.PlusModeDescriptionEffect.INSTANCE);
            return state;
        } else if (Intrinsics.areEqual(action, SettingAction.SelectPendingPlusModeAction.INSTANCE)) {
            dispatchEffect.invoke(SettingEffect.PendingPlusModeDescriptionEffect.INSTANCE);
            return state;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final class SettingState {
        public static final SettingState.Companion Companion = new SettingState.Companion(null);
        private final boolean isLoading;
        private final ConsentReducer.State plusMode;
        private final ThemeReducer.State theme;

        public SettingState(boolean isLoading, ConsentReducer.State plusMode, ThemeReducer.State theme) {
            // Both child states must be non-null; only isLoading is a primitive.
            Intrinsics.checkNotNullParameter(plusMode, "plusMode");
            Intrinsics.checkNotNullParameter(theme, "theme");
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

        public final ThemeReducer.State getTheme() {
            return this.theme;
        }

        // Each set bit in mask keeps the matching value of the given state.
        public static SettingState copy$default(SettingState state, boolean isLoading, ConsentReducer.State plusMode, ThemeReducer.State theme, int mask, Object marker) {
            // For example, mask 1 with isLoading true gives copy(state.isLoading, plusMode,
            // theme), so the passed plusMode and theme must then be non-null or copy rejects them.
            return state.copy((mask & 1) != 0 ? state.isLoading : isLoading, (mask & 2) != 0 ? state.plusMode : plusMode, (mask & 4) != 0 ? state.theme : theme);
        }

        public final SettingState copy(boolean isLoading, ConsentReducer.State plusMode, ThemeReducer.State theme) {
            Intrinsics.checkNotNullParameter(plusMode, "plusMode");
            Intrinsics.checkNotNullParameter(theme, "theme");
            return new SettingState(isLoading, plusMode, theme);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SettingState)) {
                return false;
            } else {
                SettingState that = (SettingState) other;
                // Compares the flag first, then plusMode and theme with null-aware equality; these
                // are the same three fields hashCode combines.
                if (this.isLoading != that.isLoading) {
                    return false;
                } else if (!Intrinsics.areEqual(this.plusMode, that.plusMode)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.theme, that.theme);
                }
            }
        }

        public int hashCode() {
            // Combines the three fields by multiplying by 31 at each step; Boolean.hashCode gives
            // 1231 for true and 1237 for false.
            return ((Boolean.hashCode(this.isLoading) * 31 + this.plusMode.hashCode()) * 31 + this.theme.hashCode());
        }

        public String toString() {
            return "State(isLoading=" + this.isLoading + ", plusMode=" + this.plusMode + ", theme=" + this.theme + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public static SettingState createLoadingState() {
                // Starting state for the screen: the loading flag is true, and the consent and
                // theme child states come from their own companions.
                return new SettingState(true, ConsentReducer.State.Companion.createInitial(), ThemeReducer.State.Companion.loading());
            }

        }
    }

    /**
     * Each nested effect passes null to the marker constructor, which delegates to the private
     * one.
     */
    public abstract static class SettingEffect {
        private SettingEffect() {
        }

        public SettingEffect(DefaultConstructorMarker marker) {
            this();
        }

        public static final class PendingPlusModeDescriptionEffect extends SettingEffect {
            public static final SettingEffect.PendingPlusModeDescriptionEffect INSTANCE = new SettingEffect.PendingPlusModeDescriptionEffect();

            private PendingPlusModeDescriptionEffect() {
                super(null);
            }

            public String toString() {
                return "PendingPlusModeDescription";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    // Any instance of this class counts as equal, which matches the fixed hashCode
                    // below.
                    return !(other instanceof SettingEffect.PendingPlusModeDescriptionEffect) ? false : true;
                }
            }

            public int hashCode() {
                return 259470790;
            }
        }

        public static final class PlusModeDescriptionEffect extends SettingEffect {
            public static final SettingEffect.PlusModeDescriptionEffect INSTANCE = new SettingEffect.PlusModeDescriptionEffect();

            private PlusModeDescriptionEffect() {
                super(null);
            }

            public String toString() {
                return "PlusModeDescription";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    // Only the type decides equality, so every instance matches the singleton and
                    // shares its constant hashCode.
                    return !(other instanceof SettingEffect.PlusModeDescriptionEffect) ? false : true;
                }
            }

            public int hashCode() {
                return 1364062113;
            }
        }
    }

    /**
     * Actions the settings reducer accepts; each nested subclass passes null to the marker
     * constructor.
     */
    public abstract static class SettingAction {
        private SettingAction() {
        }

        public SettingAction(DefaultConstructorMarker marker) {
            this();
        }

        public static final class SelectPendingPlusModeAction extends SettingAction {
            public static final SettingAction.SelectPendingPlusModeAction INSTANCE = new SettingAction.SelectPendingPlusModeAction();

            private SelectPendingPlusModeAction() {
                super(null);
            }

            public String toString() {
                return "SelectPendingPlusMode";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    // Only the type decides equality, in line with the constant hashCode.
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
                super(null);
            }

            public String toString() {
                return "BuyPlusMode";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else {
                    // Only the type decides equality, in line with the constant hashCode.
                    return !(other instanceof SettingAction.BuyPlusModeAction) ? false : true;
                }
            }

            public int hashCode() {
                return -1651015574;
            }
        }

        /**
         * Wraps a consent action. As a SingleAction it exposes that action through getAction.
         */
        public static final class PlusModeAction extends SettingAction implements SingleAction {
            /**
             * The wrapped consent action, required non-null; equality and hashing depend only on
             * it.
             */
            private final ConsentReducer.Action action;

            public PlusModeAction(ConsentReducer.Action action) {
                super(null);
                Intrinsics.checkNotNullParameter(action, "action");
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
                    // Two PlusModeActions are equal exactly when their consent actions are equal.
                    return Intrinsics.areEqual(this.action, that.action);
                }
            }

            public int hashCode() {
                return this.action.hashCode();
            }

            public String toString() {
                return "PlusMode(action=" + this.action + ")";
            }
        }

        public static final class ThemeAction extends SettingAction implements SingleAction {
            /**
             * The wrapped theme action, required non-null; equality and hashing depend only on it.
             */
            private final ThemeReducer.Action action;

            public ThemeAction(ThemeReducer.Action action) {
                super(null);
                Intrinsics.checkNotNullParameter(action, "action");
                this.action = action;
            }

            @Override
            public ThemeReducer.Action getAction() {
                return this.action;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof SettingAction.ThemeAction)) {
                    return false;
                } else {
                    SettingAction.ThemeAction that = (SettingAction.ThemeAction) other;
                    return Intrinsics.areEqual(this.action, that.action);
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
         * A BatchAction whose list is built once and shared. reduce returns the state
         * unchanged for it.
         */
        public static final class InitAction extends SettingAction implements BatchAction {
            public static final InitAction INSTANCE;
            /**
             * A single list that every call to getActions returns.
             */
            private static final List actions;

            private InitAction() {
                super(null);
            }

            @Override
            public List getActions() {
                return actions;
            }

            static {
                // INSTANCE is created before actions is set, which does no harm because getActions
                // reads the field only when it is called.
                INSTANCE = new InitAction();
                // The consent init action comes before the theme init action in the list.
                actions = CollectionsKt.listOf(ConsentReducer.Action.Init.INSTANCE, ThemeReducer.Action.Init.INSTANCE);
            }
        }
    }
}
