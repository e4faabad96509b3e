package com.codingfeline.sincetimer.presentation.editcategory;

import e1.h_2;

import viewmodel.StoreViewModel;

import w5.s_2;

public final class EditCategoryViewModel extends StoreViewModel
{
	public EditCategoryViewModel(h_2 store)
	{
		super(store);
		// super(store) must come first in Java, so this check follows the base constructor.
		s_2.e(store, "store");
	}
}
