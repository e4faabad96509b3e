/*
 * Drives the store library with small slices. It covers a lone store that reduces, processes and
 * emits effects, a store whose processor throws, and a parent store that combines a scoped child
 * slice with a counter slice. Reducers return the next state and may emit effects. Processors see
 * each action after it is reduced and may dispatch more, which go back through the reducer. The
 * await helper blocks on a flow until a value matches, failing after 30 seconds.
 */
package store

import app.store.ScopedProcessor
import app.store.ScopedReducer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StoreTest {
    data class Parent(val count: Int = 0, val child: List<String> = emptyList())
    /**
     * Wrappers the scoped slice unwraps: Child carries one child action, Init a batch, and
     * ChildEffect an effect lifted from the child.
     */
    data class Child(override val action: Any) : SingleAction
    data class Init(override val actions: List<Any>) : BatchAction
    data class ChildEffect(override val effect: Any) : EffectHolder

    private fun <T> await(flow: Flow<T>, until: (T) -> Boolean) = runBlocking { withTimeout(30_000) { flow.first(until) } }

    // The child logs each action it sees; its processor answers "load" with "loaded".
    private val child = Slice.create<List<String>, String, String>(
        Reducer { state, action, emit -> if (action == "loaded") emit("changed"); state + action },
        Processor { _, action, dispatch -> if (action == "load") dispatch("loaded") },
    )
    /**
     * Picks the child's String action out of a wrapper: a Child's action, or the first String in
     * an Init batch. Any other action gives null, which the combined test shows keeps it from the
     * child.
     */
    private val unwrap = { action: Any ->
        when (action) {
            is SingleAction -> action.action as? String
            is BatchAction -> action.actions.firstOrNull { it is String }
            else -> null
        }
    }
    /**
     * The first combined slice lifts the child: its reducer writes the child list back into Parent
     * and wraps effects in ChildEffect, and its processor wraps dispatched actions in Child. The
     * second slice counts "inc".
     */
    private val parent = StoreFactory.create(
        Parent(),
        CoroutineScope(Dispatchers.Default),
        SliceCombiner.combine(
            Slice.create<Parent, Any, Any>(
                ScopedReducer(child.reducer, { local: List<String>, global: Parent -> global.copy(child = local) }, ::ChildEffect, Parent::child, unwrap),
                ScopedProcessor(child.processor, ::Child, Parent::child, unwrap),
            ),
            Slice.create(Reducer { state, action, _ -> if (action == "inc") state.copy(count = state.count + 1) else state }),
        ),
        Store.Settings(),
    )

    /**
     * JUnit makes a new instance, and so a new parent store, for each test; this ends that test's
     * store.
     */
    @After
    fun dispose() = parent.dispose()

    @Test
    fun reducesProcessesFeedsBackAndHandsEachEffectOutOnce() {
        val seen = mutableListOf<Int>()
        val store = StoreFactory.create(
            0,
            CoroutineScope(Dispatchers.Default),
            Slice.create(
                Reducer<Int, String, String> { state, action, emit -> if (action == "added") emit("done"); state + 1 },
                Processor { state, action, dispatch -> if (action == "add") { seen += state; dispatch("added") } },
            ),
            Store.Settings(),
        )
        store.dispatch("add")
        // "add" reduces to 1, and the dispatched "added" reduces to 2 and also emits "done".
        assertEquals(2, await(store.stateFlow) { it == 2 })
        assertEquals(listOf(1), seen)
        val effect = await(store.effectsFlow) { true }
        // Effects come in a one-shot wrapper: the first read gets the content and later reads get
        // null.
        assertEquals("done", effect.getContentIfNotHandled())
        assertNull(effect.getContentIfNotHandled())
        // A later collector gets the replayed wrapper, already handled.
        assertNull(runBlocking { store.effectsFlow.first() }.getContentIfNotHandled())
        store.dispose()
        // Disposing ends the store's coroutines, the action loop too.
        runBlocking { withTimeout(30_000) { store.scope.coroutineContext.job.join() } }
    }

    @Test
    fun aFailingProcessorLeavesLaterActionsReduced() {
        val failed = CompletableDeferred<Throwable>()
        val store = StoreFactory.create(
            0,
            CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, e -> failed.complete(e) }),
            Slice.create(
                Reducer<Int, String, String> { state, _, _ -> state + 1 },
                Processor { _, action, _ -> if (action == "fail") error("processor failed") },
            ),
            Store.Settings(),
        )
        // "fail" is reduced to 1 before its processor throws.
        store.dispatch("fail")
        assertEquals("processor failed", runBlocking { withTimeout(30_000) { failed.await() } }.message)
        store.dispatch("add")
        // After the failure, "add" must still be reduced, taking the state to 2.
        assertEquals(2, await(store.stateFlow) { it == 2 })
        store.dispose()
    }

    @Test
    fun combinedSlicesEachSeeTheirActions() {
        // Init carries "load" for the child. Plain "inc" unwraps to null, so only the counter
        // slice acts on it.
        parent.dispatchActions(listOf(Init(listOf("load")), "inc"))
        // "load" is logged, its processor dispatches "loaded" wrapped in Child, and that is logged
        // too; "inc" raises count to 1.
        assertEquals(Parent(1, listOf("load", "loaded")), await(parent.stateFlow) { it.child.size == 2 && it.count == 1 })
        // The child's "changed" reaches the parent wrapped in ChildEffect.
        assertEquals(ChildEffect("changed"), await(parent.effectsFlow) { true }.effect)
    }

    @Test
    fun scopedStoreSeesAndChangesItsPart() {
        // The scoped store wraps its actions in Child, reads Parent.child as its state and unwraps
        // ChildEffect, giving null for any other effect.
        val scoped = parent.scope({ action: String -> Child(action) }, Parent::child, { effect: Any -> (effect as? EffectHolder)?.effect })
        scoped.dispatch("load")
        assertEquals(listOf("load", "loaded"), await(scoped.stateFlow) { it.size == 2 })
        // The change lives in the parent's state; the scoped store only views that part.
        assertEquals(listOf("load", "loaded"), parent.state.child)
        assertEquals("changed", await(scoped.effectsFlow) { true }.getContentIfNotHandled())
        scoped.dispose()
        runBlocking { withTimeout(30_000) { scoped.scope.coroutineContext.job.join() } }
    }
}
