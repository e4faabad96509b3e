package com.codingfeline.sincetimer.presentation.timerdetail;

import store.StoreViewModel;
import viewmodel.BaseViewModel;

/**
 * ViewModel for TimerDetail screen
 */
public final class TimerDetailViewModel extends BaseViewModel {

	/**
	 * Adds no members beyond BaseViewModel. It only passes the store on.
	 */
	public TimerDetailViewModel(final StoreViewModel store) {
		super(store);
	}
}
