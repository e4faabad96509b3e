/*
 * Defines the timer detail screen's actions, effects and state, and wraps a reducer for them in
 * one Slice. The reducer never returns a new state. Init, theme, plus-mode and editor actions come
 * back unchanged, while the two plus-mode purchase actions each dispatch a description effect
 * through the dispatchEffect callback. InitAction expands into init actions for consent, theme and
 * the timer editor through BatchAction. The wrapper actions expose their inner action through
 * SingleAction. TimerDetailState is immutable and is replaced through copy; its default needs a
 * timestamp for the editor part.
 */
package com.codingfeline.sincetimer.presentation.timerdetail;

import java.util.List;

import app.consent.ConsentReducer;
import app.category.ui.TimerEditEffect;
import app.category.ui.TimerEditAction;
import app.category.ui.TimerEditState;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import store.BatchAction;
import store.EffectHolder;
import store.Reducer;
import store.SingleAction;
import store.Slice;
import app.forwarding.ThemeReducer;
import org.threeten.bp.ZonedDateTime;
import app.timer.domain.TimerId;

/**
 * Reducer and slice for the timer detail screen. State changes for theme, plus mode and the timer
 * editor come from elsewhere; this reducer only leaves them as they are.
 */
public final class TimerDetailReducer {
    /**
     * Singleton handle; callers reach the shared slice through INSTANCE.getSlice().
     */
    public static final TimerDetailReducer INSTANCE = new TimerDetailReducer();
    /**
     * Casts the untyped arguments to this screen's types; a state or action of another type fails
     * with ClassCastException before reduce runs.
     */
    private static final Reducer reducer = (state, action, dispatchEffect) ->
            reduce((TimerDetailState) state, (TimerDetailAction) action, dispatchEffect);

    /**
     * Only the reducer is supplied, so the slice's processor is the default one, which does nothing.
     */
    private static final Slice<TimerDetailState, TimerDetailAction, TimerDetailEffect> slice = Slice.create(reducer);

    private TimerDetailReducer() {
    }

    /**
     * Returns the same Slice on every call, created once when the class loads.
     */
    public final Slice<TimerDetailState, TimerDetailAction, TimerDetailEffect> getSlice() {
        return slice;
    }

    /**
     * Checks are tried in order: the four wrapper and init types by instanceof, then the two
     * singleton actions by equality.
     */
    private static TimerDetailState reduce(TimerDetailState currentState, TimerDetailAction action, final Function1 dispatchEffect) {
        // Init's work is carried in its actions list, so the state does not change here.
        if (action instanceof TimerDetailAction.InitAction) {
            return currentState;
        }
        if (action instanceof TimerDetailAction.ThemeAction) {
            return currentState;
        }
        if (action instanceof TimerDetailAction.PlusModeAction) {
            return currentState;
        }
        if (action instanceof TimerDetailAction.TimerEditorAction) {
            return currentState;
        }
        // areEqual calls BuyPlusModeAction.equals, which accepts any instance of that class, so a
        // match does not depend on the instance being INSTANCE.
        if (Intrinsics.areEqual(action, TimerDetailAction.BuyPlusModeAction.INSTANCE)) {
            // The effect goes out through the callback before the unchanged state is returned.
            dispatchEffect.invoke(TimerDetailEffect.PlusModeDescriptionEffect.INSTANCE);
            return currentState;
        } else if (Intrinsics.areEqual(action, TimerDetailAction.SelectPendingPlusModeAction.INSTANCE)) {
            dispatchEffect.invoke(TimerDetailEffect.PendingPlusModeDescriptionEffect.INSTANCE);
            return currentState;
        } else {
            // Reached when no branch matches, including for a null action, since instanceof and
            // both equality checks are false for null.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Base of all screen actions; the private constructor plus the marker constructor let the
     * nested subclasses call super(null).
     */
    public static abstract class TimerDetailAction {
        private TimerDetailAction() {
        }

        public TimerDetailAction(DefaultConstructorMarker marker) {
            this();
        }

        public static final class BuyPlusModeAction extends TimerDetailAction {
            public static final BuyPlusModeAction INSTANCE = new BuyPlusModeAction();

            private BuyPlusModeAction() {
                super(null);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof BuyPlusModeAction) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                // A fixed hash fits equals, which treats every instance of this class as equal.
                return 1200138942;
            }

            public String toString() {
                return "BuyPlusMode";
            }
        }

        /**
         * A batch action: the reducer leaves state alone for it, and its real work is the list
         * returned by getActions.
         */
        public static final class InitAction extends TimerDetailAction implements BatchAction {
            private final String timerId;
            private final List actions;

            /**
             * The marker is ignored; this only forwards to the one-argument constructor.
             */
            public InitAction(String timerId, DefaultConstructorMarker marker) {
                this(timerId);
            }

            public InitAction(String timerId) {
                super(null);
                // Checked before the actions list is built, so a null id never reaches
                // TimerEditAction.Init.
                Intrinsics.checkNotNullParameter(timerId, "timerId");
                this.timerId = timerId;
                // Built once per InitAction and listing, in order, consent init, theme init, then
                // editor init for this timer id.
                this.actions = CollectionsKt.listOf(ConsentReducer.Action.Init.INSTANCE, ThemeReducer.Action.Init.INSTANCE, new TimerEditAction.Init(timerId, null));
            }

            @Override
            public List getActions() {
                return this.actions;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof InitAction)) {
                    return false;
                }
                // Compares only timerId, through the TimerId helpers on the raw string, so the
                // actions list plays no part in equality or hashing.
                return TimerId.equalsValue(this.timerId, ((InitAction) other).timerId);
            }

            public int hashCode() {
                return TimerId.hashCodeImpl(this.timerId);
            }

            public String toString() {
                return "Init(timerId=" + TimerId.toStringImpl(this.timerId) + ")";
            }
        }

        public static final class SelectPendingPlusModeAction extends TimerDetailAction {
            public static final SelectPendingPlusModeAction INSTANCE = new SelectPendingPlusModeAction();

            private SelectPendingPlusModeAction() {
                super(null);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof SelectPendingPlusModeAction) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                return -1369746829;
            }

            public String toString() {
                return "SelectPendingPlusMode";
            }
        }

        /**
         * Carries a consent action through SingleAction; the reducer returns the state unchanged
         * for it.
         */
        public static final class PlusModeAction extends TimerDetailAction implements SingleAction {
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
                }
                if (!(other instanceof PlusModeAction)) {
                    return false;
                }
                return Intrinsics.areEqual(this.action, ((PlusModeAction) other).action);
            }

            public int hashCode() {
                return this.action.hashCode();
            }

            public String toString() {
                return "PlusMode(action=" + this.action + ')';
            }
        }

        /**
         * Carries a theme action through SingleAction, handled like PlusModeAction.
         */
        public static final class ThemeAction extends TimerDetailAction implements SingleAction {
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
                }
                if (!(other instanceof ThemeAction)) {
                    return false;
                }
                return Intrinsics.areEqual(this.action, ((ThemeAction) other).action);
            }

            public int hashCode() {
                return this.action.hashCode();
            }

            public String toString() {
                return "Theme(action=" + this.action + ')';
            }
        }

        /**
         * Carries a timer editor action through SingleAction, handled like PlusModeAction.
         */
        public static final class TimerEditorAction extends TimerDetailAction implements SingleAction {
            private final TimerEditAction action;

            public TimerEditorAction(TimerEditAction action) {
                super(null);
                Intrinsics.checkNotNullParameter(action, "action");
                this.action = action;
            }

            @Override
            public TimerEditAction getAction() {
                return this.action;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof TimerEditorAction)) {
                    return false;
                }
                return Intrinsics.areEqual(this.action, ((TimerEditorAction) other).action);
            }

            public int hashCode() {
                return this.action.hashCode();
            }

            public String toString() {
                return "TimerEditor(action=" + this.action + ')';
            }
        }
    }

    /**
     * Base of the screen's effects; only the two description effects are dispatched by the reducer
     * here.
     */
    public static abstract class TimerDetailEffect {
        private TimerDetailEffect() {
        }

        public TimerDetailEffect(DefaultConstructorMarker marker) {
            this();
        }

        public static final class PendingPlusModeDescriptionEffect extends TimerDetailEffect {
            public static final PendingPlusModeDescriptionEffect INSTANCE = new PendingPlusModeDescriptionEffect();

            private PendingPlusModeDescriptionEffect() {
                super(null);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof PendingPlusModeDescriptionEffect) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                // Fixed hash, consistent with equals accepting any instance of this class.
                return 396990706;
            }

            public String toString() {
                return "PendingPlusModeDescription";
            }
        }

        public static final class PlusModeDescriptionEffect extends TimerDetailEffect {
            public static final PlusModeDescriptionEffect INSTANCE = new PlusModeDescriptionEffect();

            private PlusModeDescriptionEffect() {
                super(null);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof PlusModeDescriptionEffect) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                return 1525253621;
            }

            public String toString() {
                return "PlusModeDescription";
            }
        }

        /**
         * Forwards a TimerEditEffect from the editor. Equality and hash follow that effect only.
         */
        public static final class TimerEditorEffect extends TimerDetailEffect implements EffectHolder {
            /**
             * Required at construction; a null effect throws before the field is set.
             */
            private final TimerEditEffect effect;

            public TimerEditorEffect(TimerEditEffect effect) {
                super(null);
                Intrinsics.checkNotNullParameter(effect, "effect");
                this.effect = effect;
            }

            @Override
            public TimerEditEffect getEffect() {
                return this.effect;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof TimerEditorEffect)) {
                    return false;
                }
                return Intrinsics.areEqual(this.effect, ((TimerEditorEffect) other).effect);
            }

            public int hashCode() {
                return this.effect.hashCode();
            }

            public String toString() {
                return "TimerEditor(effect=" + this.effect + ')';
            }
        }
    }

    /**
     * Immutable screen state made of three required parts; every change goes through copy.
     */
    public static final class TimerDetailState {
        /**
         * The field is named Companion but its type is Factory; it is built with a null marker.
         */
        public static final Factory Companion = new Factory(null);
        private final ThemeReducer.State theme;
        private final ConsentReducer.State plusMode;
        private final TimerEditState timerEditor;

        public TimerDetailState(ThemeReducer.State theme, ConsentReducer.State plusMode, TimerEditState timerEditor) {
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(plusMode, "plusMode");
            Intrinsics.checkNotNullParameter(timerEditor, "timerEditor");
            this.theme = theme;
            this.plusMode = plusMode;
            this.timerEditor = timerEditor;
        }

        /**
         * Bit 1 keeps theme, 2 keeps plusMode, 4 keeps timerEditor. For example, mask = 3 keeps both
         * and replaces only timerEditor.
         */
        public static TimerDetailState copy$default(TimerDetailState state, ThemeReducer.State theme,
                                                    ConsentReducer.State plusMode, TimerEditState timerEditor,
                                                    int mask, Object obj) {
            // Each ternary picks either the current field or the argument. With mask 0, all three
            // arguments are used. A null argument whose bit is clear fails copy's null checks.
            return state.copy((mask & 1) != 0 ? state.theme : theme, (mask & 2) != 0 ? state.plusMode : plusMode,
                    (mask & 4) != 0 ? state.timerEditor : timerEditor);
        }

        public final TimerDetailState copy(ThemeReducer.State theme, ConsentReducer.State plusMode, TimerEditState timerEditor) {
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(plusMode, "plusMode");
            Intrinsics.checkNotNullParameter(timerEditor, "timerEditor");
            return new TimerDetailState(theme, plusMode, timerEditor);
        }

        public final ConsentReducer.State getPlusMode() {
            return this.plusMode;
        }

        public final ThemeReducer.State getTheme() {
            return this.theme;
        }

        public final TimerEditState getTimerEditor() {
            return this.timerEditor;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TimerDetailState)) {
                return false;
            }
            TimerDetailState state = (TimerDetailState) other;
            if (!Intrinsics.areEqual(this.theme, state.theme)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.plusMode, state.plusMode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timerEditor, state.timerEditor)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Folds as (theme * 31 + plusMode) * 31 + timerEditor. States that equals accepts
            // therefore hash alike.
            return (this.theme.hashCode() * 31 + this.plusMode.hashCode()) * 31 + this.timerEditor.hashCode();
        }

        public String toString() {
            return "State(theme=" + this.theme + ", plusMode=" + this.plusMode + ", timerEditor=" + this.timerEditor + ")";
        }

        public static final class Factory {
            private Factory() {
            }

            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * The timestamp is required because the editor state is created from it with the flag
             * true. Theme starts in its loading state and consent starts in its initial state.
             */
            public final TimerDetailState defaultState(ZonedDateTime timestamp) {
                Intrinsics.checkNotNullParameter(timestamp, "timestamp");
                return new TimerDetailState(ThemeReducer.State.Companion.loading(),
                        ConsentReducer.State.Companion.createInitial(), TimerEditState.Companion.create(timestamp, true));
            }
        }
    }
}
