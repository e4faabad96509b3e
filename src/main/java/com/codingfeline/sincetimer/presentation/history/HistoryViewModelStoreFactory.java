package com.codingfeline.sincetimer.presentation.history;

import app.consent.ConsentReducer;

import store.StoreSlice;

import e5.c_2;
import e5.d_2;

/**
 * Static provider that builds the history store slice from the consent store and the processor
 * slice.
 */
public
abstract class HistoryViewModelStoreFactory implements d_2 {

    public static StoreSlice provideStore(ConsentReducer.Store consentStore, HistoryFeature.ProcessorSlice processorSlice) {
        return (StoreSlice) c_2.c(HistoryStoreFactory.INSTANCE.createSlice(consentStore, processorSlice));
    }
}
