package store

/**
 * Runs the side work of an action against the state the reducer produced for it; results come
 * back as actions through [dispatch].
 */
fun interface Processor<S, A> {
    suspend fun process(state: S, action: A, dispatch: (A) -> Unit)
}
