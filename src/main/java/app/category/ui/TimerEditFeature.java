package app.category.ui;

import app.mvi.Feature;

import w5.s_2;

/**
 * Pairs the timer editor's reducer with its intent handler. Both are required at construction and
 * never change afterwards.
 */
public final class TimerEditFeature implements Feature {
    private final TimerIntentHandler processor;
    private final TimerEditReducer reducer;

    public TimerEditFeature(TimerEditReducer reducer, TimerIntentHandler processor) {
        s_2.e(reducer, "reducer");
        s_2.e(processor, "processor");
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
