package app.store

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import store.EffectWrapper
import store.Store

class MappedStore<S, A, E, PS, PA, PE>(
	private val parentStore: Store<PS, PA, PE>,
	private val mapToParentAction: (A) -> PA,
	private val unwrapParentState: (PS) -> S,
	private val unwrapParentEffect: (PE) -> E?,
) : Store<S, A, E> {
	private val job = SupervisorJob()
	override val scope = parentStore.scope + job
	
	/**
	 * Parent updates whose unwrapped value equals the previous one are skipped.
	 */
	override val stateFlow = parentStore.stateFlow.map(unwrapParentState).distinctUntilChanged()
	
	// effect flow would be converted lazily
	// on-demand, with `mapNotNull` operator
	private val unwrappedEffects = parentStore.effectsFlow
		.mapNotNull { unwrapParentEffect(it.effect) }

	/**
	 * Effects that unwrap to null are dropped; Eagerly starts collecting at construction in this
	 * scope, replaying the last 10.
	 */
	private val effectFlow = unwrappedEffects
		.map(::EffectWrapper)
		// make that flow "hot", shared by all collectors
		.shareIn(scope, SharingStarted.Eagerly, 10)
		
	
	override val effectsFlow: SharedFlow<EffectWrapper<E>> = effectFlow
	
	override val state: S
		get() = unwrapParentState(parentStore.state)
	
	/**
	 * Cancels only this store's job; the parent store is unaffected.
	 */
	override fun dispose() { job.cancel() }
	
	override fun dispatchActions(actions: List<A>) {
		parentStore.dispatchActions(actions.map(mapToParentAction))
	}
}
