package store

/**
 * Turns a state and an action into the next state; effects go out through [dispatchEffect].
 */
fun interface Reducer<S, A, E> {
    fun reduce(state: S, action: A, dispatchEffect: (E) -> Unit): S
}
