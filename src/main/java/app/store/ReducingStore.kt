package app.store

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import store.EffectWrapper
import store.Processor
import store.Reducer
import store.Store

class ReducingStore<S, A, E>(
	initialState: S,
	parentScope: CoroutineScope,
	private val reducer: Reducer<S, A, E>,
	private val processor: Processor<S, A>,
	private val settings: Store.Settings
) : Store<S, A, E> {
	private val job = SupervisorJob()
	override val scope = parentScope + settings.context + job
	private val mutex = Mutex()
	
	// start flag, looked up by name through stateUpdater
	@Volatile
	private var started = 0
	/**
	 * Unlimited capacity means send never suspends, so dispatchActions' runBlocking does not wait
	 * on the loop.
	 */
	private val actions = Channel<A>(Channel.UNLIMITED)
	
	private val mutableState = MutableStateFlow(initialState)
	private val effects = MutableSharedFlow<EffectWrapper<E>>(
		replay = 10,
		onBufferOverflow = BufferOverflow.DROP_OLDEST
	)
	
	override val effectsFlow = effects.asSharedFlow()

	override val stateFlow
		get() = mutableState.asStateFlow()
	
	override val state: S
		get() = mutableState.value
	
	init {
		startActionLoop()
	}
	
	override fun dispose() {
		job.cancel()
	}
	
	override fun dispatchActions(actions: List<A>) {
		runBlocking {
			for (action in actions) {
				this@ReducingStore.actions.send(action)
			}
		}
	}
	
	private fun dispatchEffect(effect: E) {
		runBlocking {
			effects.emit(EffectWrapper(effect))
		}
	}
	
	private fun startActionLoop() {
		// Only the first call flips started from 0 to 1, so at most one loop ever drains the channel for
		// this store.
		if (stateUpdater.compareAndSet(this, 0, 1)) {
			scope.launch {
				// A configured dispatcher replaces Default; either way a SupervisorJob under the
				// store's job keeps processor failures from cancelling the loop.
				val context = Dispatchers.Default + when(val dispatcher = settings.dispatcher) {
					null -> SupervisorJob(scope.coroutineContext[Job])
					else -> dispatcher + SupervisorJob(scope.coroutineContext[Job])
				}
				for (action in actions) {
					mutex.withLock {
						val newState = reducer.reduce(mutableState.value, action, this@ReducingStore::dispatchEffect)
						// fork action handling to processor's coroutine context
						launch(context) {
							processor.process(newState, action, this@ReducingStore::dispatch)
						}
						// set new state once processing is initiated
						mutableState.value = newState
						// then the mutex is unlocked and next action can be processed
					}
				}
			}
		}
	}
	
	companion object {
		/**
		 * This string must match the volatile field started exactly, or creating the updater throws.
		 */
		private val stateUpdater = AtomicIntegerFieldUpdater.newUpdater(ReducingStore::class.java, "started")
	}
}
