/*
 * Three parameterless editor effects, each a singleton whose equals holds for any instance of its
 * type, with a fixed hash and its simple name as toString. Because there is one value per type,
 * collectors can compare effects by equality or by type checks. Each subclass reaches the private
 * base constructor through the public one by passing null.
 */
package app.category.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One-shot effects the reducer sends through dispatchEffect instead of storing them in state.
 * NoTimer follows a null TimerLoaded, TimerSaved follows Saved, and TimerDeleted follows Deleted.
 */
public abstract class TimerEditEffect {

    /**
     * INSTANCE is the only value, since the constructor is private.
     */
    public static final class NoTimer extends TimerEditEffect {
        public static final NoTimer INSTANCE = new NoTimer();

        private NoTimer() {
            super(null);
        }

        /**
         * Any NoTimer equals any other; with one instance this matches identity.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return !(other instanceof NoTimer) ? false : true;
        }

        public int hashCode() {
            // A fixed hash is consistent with equals, since all instances are equal.
            return -1657532807;
        }

        public String toString() {
            return "NoTimer";
        }
    }

    public static final class TimerSaved extends TimerEditEffect {
        public static final TimerSaved INSTANCE = new TimerSaved();

        private TimerSaved() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return !(other instanceof TimerSaved) ? false : true;
        }

        public int hashCode() {
            return -2048436819;
        }

        public String toString() {
            return "TimerSaved";
        }
    }

    public static final class TimerDeleted extends TimerEditEffect {
        public static final TimerDeleted INSTANCE = new TimerDeleted();

        private TimerDeleted() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return !(other instanceof TimerDeleted) ? false : true;
        }

        public int hashCode() {
            return -1775114817;
        }

        public String toString() {
            return "TimerDeleted";
        }
    }

    /**
     * Private, so the public marker constructor is how the nested classes reach it.
     */
    private TimerEditEffect() {
    }

    /**
     * The marker is ignored, and each subclass passes null.
     */
    public TimerEditEffect(DefaultConstructorMarker marker) {
        // Chains to the no-argument constructor; nothing else is set up.
        this();
    }
}
