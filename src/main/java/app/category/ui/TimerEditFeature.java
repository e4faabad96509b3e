/*
 * Bundles the timer edit reducer and intent handler into one store Slice, so the store obtains
 * both parts from a single object; both are required non-null and are returned as given.
 */
package app.category.ui;

import kotlin.jvm.internal.Intrinsics;

import store.Slice;

public final class TimerEditFeature implements Slice<TimerEditState, TimerEditAction, TimerEditEffect> {
    private final TimerIntentHandler processor;
    private final TimerEditReducer reducer;

    public TimerEditFeature(TimerEditReducer reducer, TimerIntentHandler processor) {
        Intrinsics.checkNotNullParameter(reducer, "reducer");
        Intrinsics.checkNotNullParameter(processor, "processor");
        this.reducer = reducer;
        this.processor = processor;
    }

    @Override
    public TimerIntentHandler getProcessor() {
        return this.processor;
    }

    @Override
    public TimerEditReducer getReducer() {
        return this.reducer;
    }
}
