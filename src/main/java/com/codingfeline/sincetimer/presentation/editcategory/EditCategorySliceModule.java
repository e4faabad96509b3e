package com.codingfeline.sincetimer.presentation.editcategory;

import e1.i_2;

import app.forwarding.ThemeReducer;

abstract public class EditCategorySliceModule implements e5.d_2
{
	public static i_2 provideSlice(
			ThemeReducer.ThemeStore themeStore,
			EditCategoryFeature.EditCategorySlice slice
	                       )
	{
		// Slice building is delegated to EditCategoryModule.INSTANCE. This method only passes the
		// result through e5.c_2.c and casts it to i_2.
		return (i_2) e5.c_2.c(EditCategoryModule.INSTANCE.createSlice(themeStore, slice));
	}
}
