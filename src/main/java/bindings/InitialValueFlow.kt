package bindings

import android.os.Looper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onStart

/**
 * A flow whose first emission is the current value; [skipInitialValue] leaves it out.
 */
class InitialValueFlow<T>(private val flow: Flow<T>) : Flow<T> by flow {
    fun skipInitialValue(): Flow<T> = flow.drop(1)
}

/**
 * Emits [initialValue] on each collection before this flow's values.
 */
fun <T> Flow<T>.asInitialValueFlow(initialValue: () -> T): InitialValueFlow<T> =
    InitialValueFlow(onStart { emit(initialValue()) })

/**
 * Fails unless called on the main thread, where view listeners must be added.
 */
fun checkMainThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) {
        "Expected to be called on the main thread but was " + Thread.currentThread().name
    }
}
