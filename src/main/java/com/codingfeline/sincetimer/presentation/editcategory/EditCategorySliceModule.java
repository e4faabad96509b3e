package com.codingfeline.sincetimer.presentation.editcategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.Slice;

import app.forwarding.ThemeReducer;

abstract public class EditCategorySliceModule implements Factory<Slice>
{
	public static Slice provideSlice(
			ThemeReducer.ThemeSlice themeSlice,
			EditCategoryFeature.EditCategorySlice slice
	                       )
	{
		// Slice building is delegated to EditCategoryModule.INSTANCE. This method only passes the
		// result through the provider's null check.
		return Preconditions.checkNotNullFromProvides(EditCategoryModule.INSTANCE.createSlice(themeSlice, slice));
	}
}
