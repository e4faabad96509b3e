package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import store.EffectWrapper
import store.Store

/**
 * A screen's view model over its store. [isInitialized] turns true with the first dispatch, so a
 * screen sends its Init once per view model; the store is disposed when the view model is cleared.
 */
open class StoreViewModel<S, A, E>(private val store: Store<S, A, E>) : ViewModel() {
    var isInitialized = false
        private set

    val state: Flow<S> get() = store.stateFlow

    val effects: Flow<EffectWrapper<E>> get() = store.effectsFlow

    fun dispatch(action: A) {
        isInitialized = true
        store.dispatch(action)
    }

    fun store(): Store<S, A, E> = store

    override fun onCleared() {
        store.dispose()
    }
}
