package app.store

import core.EffectWrapper
import core.Store
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn

class MappedStore(
	private val parentStore: Store,
	private val mapToParentAction: (Any?) -> Any?,
	private val unwrapParentState: (Any?) -> Any?,
	private val unwrapParentEffect: (Any?) -> Any?,
) : Store {
	private val job = SupervisorJob()
	override val scope = parentStore.scope + job
	
	/**
	 * Parent updates whose unwrapped value equals the previous one are skipped.
	 */
	override val stateFlow = parentStore.stateFlow.map(unwrapParentState).distinctUntilChanged()
	
	// effect flow would be converted lazily
	// on-demand, with `mapNotNull` operator
	private val unwrappedEffects = parentStore.effectsFlow
		.mapNotNull { unwrapParentEffect((it as EffectWrapper).effect) }

	/**
	 * Effects that unwrap to null are dropped; Eagerly starts collecting at construction in this
	 * scope, replaying the last 10.
	 */
	private val effectFlow = unwrappedEffects
		.map(::EffectWrapper)
		// make that flow "hot", shared by all collectors
		.shareIn(scope, SharingStarted.Eagerly, 10)
		
	
	override val effectsFlow: SharedFlow<Any?> = effectFlow
	
	override val state: Any?
		get() = unwrapParentState(parentStore.state)
	
	/**
	 * Completes only this store's job; the parent store is unaffected.
	 */
	override fun dispose() { job.complete() }
	
	override fun dispatchActions(actions: List<Any?>) {
		parentStore.dispatchActions(actions.map(mapToParentAction))
	}
}
