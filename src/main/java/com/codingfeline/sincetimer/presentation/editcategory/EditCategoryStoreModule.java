/*
 * Supplies the edit-category Store to Dagger from a slice, dispatchers and settings. A null store
 * from the builder fails at provision instead of reaching the view model.
 */
package com.codingfeline.sincetimer.presentation.editcategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatcher.AppDispatchers;

import store.Slice;
import store.Store;

abstract public class EditCategoryStoreModule implements Factory<Store>
{
	public static Store provideStore(
			Slice slice,
			AppDispatchers dispatchers,
			Store.Settings settings
	                       )
	{
		// Delegates to EditCategoryModule.INSTANCE, and returns the checked result.
		return Preconditions.checkNotNullFromProvides(EditCategoryModule.INSTANCE.createStore(slice, dispatchers, settings));
	}
}
