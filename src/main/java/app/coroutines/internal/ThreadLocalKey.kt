package app.coroutines.internal

import kotlin.coroutines.CoroutineContext

/**
 * Key of a [ThreadLocalElement]: two keys are equal when they wrap the same thread local.
 */
internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
