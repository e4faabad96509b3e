package store

import app.store.CombinedSlice
import app.store.MappedStore
import app.store.ReducingStore
import kotlinx.coroutines.CoroutineScope

/** Builds a running store from a slice. */
object StoreFactory {
    @JvmStatic
    fun <S, A, E> create(
        initialState: S,
        scope: CoroutineScope,
        slice: Slice<S, A, E>,
        settings: Store.Settings,
    ): Store<S, A, E> = ReducingStore(initialState, scope, slice.reducer, slice.processor, settings)
}

/** One slice from many: every reducer and every processor sees every action, in this order. */
object SliceCombiner {
    @JvmStatic
    fun <S, A, E> combine(vararg slices: Slice<S, A, E>): Slice<S, A, E> = CombinedSlice(slices.toList())
}

/** A view of this store's part: its actions go up through [mapToParentAction]. */
fun <S, A, E, PS, PA, PE> Store<PS, PA, PE>.scope(
    mapToParentAction: (A) -> PA,
    unwrapParentState: (PS) -> S,
    unwrapParentEffect: (PE) -> E?,
): Store<S, A, E> = MappedStore(this, mapToParentAction, unwrapParentState, unwrapParentEffect)
