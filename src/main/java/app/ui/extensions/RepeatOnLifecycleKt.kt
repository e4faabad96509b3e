/*
 * Runs block in the owner's lifecycle scope, restarting it each time the lifecycle reaches state
 * and cancelling it whenever the lifecycle falls below that state.
 */
package app.ui.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public fun LifecycleOwner.launchRepeatOnLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val owner = this

    return owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state, block)
    }
}
