/*
 * Static Dagger provider that builds the history Slice from the consent store and the history
 * processor slice through HistoryStoreFactory, rejecting a null result.
 */
package com.codingfeline.sincetimer.presentation.history;

import app.consent.ConsentReducer;

import store.Slice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public
abstract class HistoryViewModelStoreFactory implements Factory {

    public static Slice provideSlice(ConsentReducer.Store consentStore, HistoryFeature.ProcessorSlice processorSlice) {
        return Preconditions.checkNotNullFromProvides(HistoryStoreFactory.INSTANCE.createSlice(consentStore, processorSlice));
    }
}
