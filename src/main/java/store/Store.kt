package store

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/** A running store: its state, its effects, and the way in for actions. */
interface Store<S, A, E> {
    val scope: CoroutineScope
    val state: S
    val stateFlow: Flow<S>
    val effectsFlow: SharedFlow<EffectWrapper<E>>

    fun dispatch(action: A) = dispatchActions(listOf(action))

    fun dispatchActions(actions: List<A>)

    fun dispose()

    /** [context] joins the store's scope; [dispatcher], when set, runs the processors. */
    class Settings(
        val context: CoroutineContext = EmptyCoroutineContext,
        val dispatcher: CoroutineDispatcher? = null,
    )
}

/** One effect as the store emits it; [getContentIfNotHandled] hands it out once. */
class EffectWrapper<out E>(val effect: E) {
    private val handled = AtomicBoolean(false)

    fun getContentIfNotHandled(): E? = if (handled.compareAndSet(false, true)) effect else null
}
