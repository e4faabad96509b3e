package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val noThreadElements = Symbol("NO_THREAD_ELEMENTS")
private val elementUpdater: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, element ->
    findElement(found, element)
}
private val stackUpdater: (ThreadContextStack, CoroutineContext.Element) -> ThreadContextStack = { stack, element ->
    appendElement(stack, element)
}
private val countUpdater: (Any?, CoroutineContext.Element) -> Any? = { count, element ->
    countElements(count, element)
}

/**
 * Restores the thread context from the state returned by [prepareContext].
 */
@Suppress("UNCHECKED_CAST")
internal fun updateThreadContext(context: CoroutineContext, state: Any?) {
    // The context had no thread context elements, so nothing was changed and nothing needs
    // restoring.
    if (state === noThreadElements) return
    // A single element's old state was saved bare, so the element is found again by folding for
    // the first one.
    when (state) {
        is ThreadContextStack -> state.restore(context)
        else -> (context.fold(null, elementUpdater) as ThreadContextElement<Any?>)
            .restoreThreadContext(context, state)
    }
}

/**
 * Keeps the first thread context element met during the fold and ignores later ones.
 */
private fun findElement(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
    if (found != null) return found
    if (element is ThreadContextElement<*>) return element
    return null
}

/**
 * Returns 0, the only thread context element, or the number of thread context elements in this context.
 */
internal fun CoroutineContext.countAll(): Any {
    return fold(0, countUpdater)!!
}

/**
 * Folding yields 0 with no elements, the element itself with one, and an Int from two on. For
 * example, a second element turns the single element into 1 + 1 = 2.
 */
private fun countElements(count: Any?, element: CoroutineContext.Element): Any? {
    when (element) {
        is ThreadContextElement<*> -> {
            val intValue = count as? Int ?: 1
            return if (intValue == 0) element else intValue + 1
        }
        else -> return count
    }
}

/**
 * Updates the thread context for [context] and returns the state needed to restore it.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATED_IDENTITY_EQUALS")
internal fun prepareContext(context: CoroutineContext, state: Any?): Any? {
    // A non-null state is taken as an earlier count, so the context is not folded again.
    val countOrElement = state ?: context.countAll()
    // The zero count is matched by identity on the boxed value, not by equals.
    if (countOrElement === 0) return noThreadElements
    return when (countOrElement) {
        is Int -> context.fold(
            ThreadContextStack(context, countOrElement),
            stackUpdater
        ) // Saves the previous state of every element in a stack
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

/**
 * Records each element with the state it replaced, in fold order, so the stack can undo them in
 * reverse.
 */
private fun appendElement(stack: ThreadContextStack, element: CoroutineContext.Element): ThreadContextStack {
    if (element is ThreadContextElement<*>) {
        stack.push(element, element.updateThreadContext(stack.context))
    }
    return stack
}
