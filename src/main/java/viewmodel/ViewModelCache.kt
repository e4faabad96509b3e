/*
 * Returns the ViewModel stored in a ViewModelStore under a key, creating it through the factory
 * and storing it when the key is missing or holds another class, all under one lock. The
 * file-level suppression allows use of lifecycle internals such as SynchronizedObject,
 * ViewModelProviders and createViewModel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.createViewModel
import androidx.lifecycle.viewmodel.internal.SynchronizedObject
import androidx.lifecycle.viewmodel.internal.ViewModelProviders
import kotlin.reflect.KClass

/**
 * `ViewModel`s の生成・取得を担うクラスです。
 */
public class ViewModelCache
internal constructor(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras
) {
    // Shared by all calls on this instance, so the check and creation for a key happen as one step
    // and concurrent callers get the same instance.
    private val lock = SynchronizedObject()

    /**
     * 指定されたキーに紐づいた [ViewModel] を返します。そのようなViewModelがまだ作られていない場合は新しく生成します。
     *
     * このメソッドは複数のスレッドから同時に呼び出すことができます（排他的に実行されることが保証されます）。
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelProviders.getDefaultKey(modelClass)
    ): T {
        return synchronized(lock) {
            var viewModel = store[key]
            // isInstance is false both for a missing key, where the value is null, and for another
            // class, so either case creates a new instance that replaces the stored one.
            if (modelClass.isInstance(viewModel)) {
                (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
                viewModel as T
            } else {
                // Copies defaultExtras so adding the key for the factory leaves the shared extras
                // unchanged.
                val extras = MutableCreationExtras(defaultExtras)
                extras[ViewModelProvider.VIEW_MODEL_KEY] = key
                // we should use factory to create ViewModel
                viewModel = createViewModel(factory, modelClass, extras)
                store.put(key, viewModel)
                viewModel
            }
        }
    }
}
