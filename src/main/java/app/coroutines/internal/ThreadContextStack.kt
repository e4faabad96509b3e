/*
 * Pairs each pushed thread context element with the state it returned, so restore can hand every
 * element its own saved state, last pushed first.
 */
package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Thread context elements with their saved states; restored in reverse order of pushing.
 */
internal class ThreadContextStack(@JvmField val context: CoroutineContext, size: Int) {
    private var index = 0
    private val values: Array<Any?> = arrayOfNulls<Any?>(size)
    private val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls<ThreadContextElement<Any?>>(size)

    @Suppress("UNCHECKED_CAST")
    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[index] = value
        elements[index] = element as ThreadContextElement<Any?>
        index += 1
    }

    fun restore(context: CoroutineContext) {
        // This walks the whole array, so restore expects exactly size pushes beforehand; an empty
        // slot fails the non-null assertion.
        for (index in elements.indices.reversed()) {
            elements[index]!!.restoreThreadContext(context, values[index])
        }
    }
}
