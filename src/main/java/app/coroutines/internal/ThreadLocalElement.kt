/*
 * Makes a ThreadLocal hold a given value while a coroutine runs. updateThreadContext swaps the
 * value in and returns the previous one, and restoreThreadContext puts that one back. Lookup and
 * removal match only this element's own key.
 */
package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ThreadLocalElement<T>(
    private val value: T,
    private val threadLocal: ThreadLocal<T>
) : ThreadContextElement<T> {
    override val key: CoroutineContext.Key<*> = ThreadLocalKey(threadLocal)

    override fun restoreThreadContext(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (this.key == key) return EmptyCoroutineContext
        return this
    }

    override fun updateThreadContext(context: CoroutineContext): T {
        // The old value returned here is the state that is later passed back to
        // restoreThreadContext.
        val oldState = threadLocal.get()
        threadLocal.set(value)
        return oldState
    }

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (this.key == key) return this as E
        return null
    }

    override fun toString(): String = "ThreadLocal(value=$value, threadLocal = $threadLocal)"
}
