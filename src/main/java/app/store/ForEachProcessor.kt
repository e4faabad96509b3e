package app.store

import core.Processor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * A processor that hands each action to all of its processors concurrently
 * and returns once every one of them has finished.
 */
internal class ForEachProcessor(
    private val processors: List<Processor>
) : Processor {
    override suspend fun process(action: Any, state: Any, dispatch: (Any) -> Unit) {
        // Returns only after every launched child finishes, or right away for an empty list. A
        // child failure cancels its siblings and is rethrown.
        coroutineScope {
            processors.forEach { processor ->
                launch {
                    processor.process(action, state, dispatch)
                }
            }
        }
    }
}
