/*
 * Adapts the edit-category Store, typed by EditCategoryFeature's state, action and effect, to a
 * StoreViewModel. The store's null check runs after the superclass constructor has already
 * received it.
 */
package com.codingfeline.sincetimer.presentation.editcategory;

import store.Store;

import viewmodel.StoreViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class EditCategoryViewModel extends StoreViewModel<EditCategoryFeature.State, EditCategoryFeature.EditCategoryAction, EditCategoryFeature.EditCategoryEffect>
{
	public EditCategoryViewModel(Store<EditCategoryFeature.State, EditCategoryFeature.EditCategoryAction, EditCategoryFeature.EditCategoryEffect> store)
	{
		super(store);
		Intrinsics.checkNotNullParameter(store, "store");
	}
}
