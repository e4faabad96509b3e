package com.codingfeline.sincetimer.presentation.timerdetail;

import store.Store;
import viewmodel.StoreViewModel;

/**
 * ViewModel for TimerDetail screen
 */
public final class TimerDetailViewModel extends StoreViewModel<TimerDetailReducer.TimerDetailState, TimerDetailReducer.TimerDetailAction, TimerDetailReducer.TimerDetailEffect> {

	/**
	 * Adds no members beyond StoreViewModel. It only passes the store on.
	 */
	public TimerDetailViewModel(final Store<TimerDetailReducer.TimerDetailState, TimerDetailReducer.TimerDetailAction, TimerDetailReducer.TimerDetailEffect> store) {
		super(store);
	}
}
