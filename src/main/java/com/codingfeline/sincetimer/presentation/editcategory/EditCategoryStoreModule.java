package com.codingfeline.sincetimer.presentation.editcategory;

import dispatcher.DispatcherProvider;

import e1.h_2;
import e1.i_2;

abstract public class EditCategoryStoreModule implements e5.d_2
{
	public static h_2 provideStore(
			i_2 slice,
			DispatcherProvider dispatchers,
			h_2.b_2 settings
	                       )
	{
		// Delegates to EditCategoryModule.INSTANCE, and the e5.c_2.c result is cast back to h_2.
		return (h_2) e5.c_2.c(EditCategoryModule.INSTANCE.createStore(slice, dispatchers, settings));
	}
}
