package app.store

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import store.Processor

/**
 * A processor that hands each action to all of its processors concurrently
 * and returns once every one of them has finished.
 */
internal class ForEachProcessor<S, A>(
    private val processors: List<Processor<S, A>>
) : Processor<S, A> {
    override suspend fun process(state: S, action: A, dispatch: (A) -> Unit) {
        // Returns only after every launched child finishes, or right away for an empty list. A
        // child failure cancels its siblings and is rethrown.
        coroutineScope {
            processors.forEach { processor ->
                launch {
                    processor.process(state, action, dispatch)
                }
            }
        }
    }
}
