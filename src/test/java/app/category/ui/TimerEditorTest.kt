/*
 * Drives the timer editor store end to end over one test data graph: it creates a timer, refuses a
 * second with the same name, then loads and deletes the first. Each step blocks on the store's
 * state or effect flow until a condition holds, failing after 30 seconds. The three stores share
 * the graph, so later stores see what earlier ones saved.
 */
package app.category.ui

import android.app.Application
import data.DataGraph
import dispatcher.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import store.Store
import store.StoreFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimerEditorTest {
    private val graph = DataGraph()
    /**
     * The reducer's clock reads the graph's time, the same instant the editor state starts from.
     */
    private val clock = object : time.Clock { override fun now() = graph.now }
    /**
     * Blocks the test thread until the flow emits a value matching until; withTimeout throws after
     * 30 s, which fails the test.
     */
    private fun <T> await(flow: Flow<T>, until: (T) -> Boolean) = runBlocking { withTimeout(30_000) { flow.first(until) } }
    /**
     * Each call builds a fresh editor store over the shared graph; autosave goes straight into the
     * initial state.
     */
    private fun newStore(autosave: Boolean) = StoreFactory.create(
        TimerEditState.Companion.create(graph.now, autosave),
        CoroutineScope(Dispatchers.Default),
        TimerEditFeature(TimerEditReducer(clock), TimerIntentHandler(graph.observeTimer, graph.observeCategories, graph.saveTimer, graph.deleteTimer, AppDispatchers(io = Dispatchers.IO))),
        Store.Settings(),
    )

    @Test
    fun newTimerSavedThenDuplicateRefusedThenExistingDeleted() {
        val add = newStore(false)
        // A null timer id opens the editor for a new timer; with no name yet, the loaded state
        // must flag a name error.
        add.dispatch(TimerEditAction.Init(null, null))
        assertTrue(await(add.stateFlow) { !it.isLoading }.isTimerNameError)
        add.dispatch(TimerEditAction.UpdateName("Run"))
        add.dispatch(TimerEditAction.Save.INSTANCE)
        // The first effect that arrives after Save must be TimerSaved.
        assertEquals(TimerEditEffect.TimerSaved.INSTANCE, await(add.effectsFlow) { true }.effect)
        // single() also checks that exactly one timer was stored.
        val id = runBlocking { graph.observeTimers(null, app.timer.domain.TimerSort.UPDATED_AT_DESC).first() }.single().timer.id
        val again = newStore(false)
        again.dispatch(TimerEditAction.Init(null, null))
        again.dispatch(TimerEditAction.UpdateName("Run"))
        // Same name as the stored timer: the state must show the duplicate flag.
        again.dispatch(TimerEditAction.Save.INSTANCE)
        await(again.stateFlow) { it.isTimerNameAlreadyExists }
        val edit = newStore(true)
        edit.dispatch(TimerEditAction.Init(id, null))
        // Loading by the saved id must bring back the name Run.
        assertEquals("Run", await(edit.stateFlow) { !it.isLoading }.currentTimer!!.timer.name)
        edit.dispatch(TimerEditAction.Delete.INSTANCE)
        // Waits for TimerDeleted itself, skipping any other effect the editing store emits first.
        assertEquals(TimerEditEffect.TimerDeleted.INSTANCE, await(edit.effectsFlow) { it.effect == TimerEditEffect.TimerDeleted.INSTANCE }.effect)
    }
}
