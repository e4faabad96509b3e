package com.codingfeline.sincetimer.presentation.timerdetail

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.category.ui.TimerAction
import app.category.ui.TimerEditAction
import app.category.ui.TimerEditFeature
import app.category.ui.TimerEditReducer
import app.category.ui.TimerIntentHandler
import app.notes.EditHistoryProcessor
import app.notes.EditHistoryState
import app.notes.EditHistoryStoreFactory
import app.notes.NoteEditorState
import app.notes.NoteEditorView
import app.prefs.ConfigDataStoreFactory
import app.timer2.CategoryConstants
import app.timer2.HistoryDraft
import app.timer2.Timer
import app.timer2.TimerId
import app.timer2.TimerSort
import billing.PlusModeStatus
import com.codingfeline.sincetimer.R
import com.codingfeline.sincetimer.databinding.NoteEditorBinding
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryAction
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryEffect
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryHandler
import com.codingfeline.sincetimer.presentation.edithistory.EditHistoryReducer
import com.codingfeline.sincetimer.presentation.history.HistoryFeature
import com.codingfeline.sincetimer.presentation.history.HistoryViewModel
import com.codingfeline.sincetimer.presentation.history.HistoryViewModelFactory
import com.codingfeline.sincetimer.presentation.history.HistoryViewModelStoreFactory
import com.codingfeline.sincetimer.presentation.main.ScreenGraph
import com.codingfeline.sincetimer.presentation.main.await
import com.codingfeline.sincetimer.presentation.main.nextEffect
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailReducer.TimerDetailAction
import com.codingfeline.sincetimer.presentation.timerdetail.TimerDetailReducer.TimerDetailEffect
import config.TimerFormatConfig
import data.DataGraph.Companion.at
import historyeditor.EditHistoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.Store
import time.Clock

/** The timer detail, its history list and the edit-history sheet: their stores as the DI graph builds them, over the real database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimerDetailTest {
    private val graph = ScreenGraph()
    private val data = graph.data
    private val clock = object : Clock {
        override fun now() = at(12, 0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun detail(timerId: String) = TimerDetailViewModel(
        TimerDetailViewModelFactory.createViewModelStore(
            TimerDetailReducerFactory.createReducerStore(
                TimerEditFeature(
                    TimerEditReducer(clock),
                    TimerIntentHandler(data.observeTimer, data.observeCategories, data.saveTimer, data.deleteTimer, graph.dispatchers),
                ),
                graph.themeSlice(), graph.plusModeSlice(),
            ),
            clock, graph.dispatchers, graph.settings,
        ) as Store<TimerDetailReducer.TimerDetailState, TimerDetailAction, TimerDetailEffect>,
    ).apply { dispatch(TimerDetailAction.InitAction(timerId)) }

    @Suppress("UNCHECKED_CAST")
    private fun history(timerId: String) = HistoryViewModel(
        HistoryViewModelFactory.provideViewModel(
            HistoryViewModelStoreFactory.provideStore(
                graph.plusModeSlice(),
                HistoryFeature.ProcessorSlice(
                    HistoryFeature.Processor(data.observeHistories, TimerFormatConfig(ConfigDataStoreFactory.create(RuntimeEnvironment.getApplication())), graph.dispatchers),
                ),
            ),
            graph.dispatchers, graph.settings,
        ) as Store<HistoryFeature.State, HistoryFeature.Action, HistoryFeature.Effect>,
    ).apply { dispatch(HistoryFeature.Action.Init(TimerId(timerId))) }

    private fun editor(init: EditHistoryAction) = EditHistoryViewModel(
        EditHistoryStoreFactory.create(
            EditHistoryProcessor(EditHistoryReducer(clock), EditHistoryHandler(data.observeHistory, data.saveHistory, data.deleteHistory, graph.dispatchers)),
            graph.dispatchers, graph.settings,
        ),
    ).apply { dispatch(init) }

    private fun walk(): String = runBlocking {
        data.saveTimer.save(Timer(TimerId.getNewTimer(), "Walk", CategoryConstants.getNoCategory().id), HistoryDraft("first", at(9, 0)))
        data.observeTimers(null, TimerSort.UPDATED_AT_DESC).first().single().timer.id
    }

    private fun entries(timerId: String) = runBlocking { data.observeHistories.observe(TimerId(timerId)).first() }

    private fun noteEditor() = NoteEditorBinding.inflate(LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)))

    private fun TimerDetailViewModel.nextEditorEvent() =
        (nextEffect() as TimerDetailEffect.TimerEditorEffect).effect

    @Test
    fun opensATimerWithItsNameItsEditorSavingAsTypedAndItsHistoryNewestFirst() {
        val timerId = walk()
        runBlocking { data.saveHistory(app.timer2.History(app.timer2.HistoryId.getNewHistory(), timerId, at(10, 0), "second", 0L)) }
        val screen = detail(timerId)
        assertEquals("Walk", await(screen.state) { it.timerEditor.cachedTimer != null }.timerEditor.cachedTimer!!.timer.name)

        screen.dispatch(TimerDetailAction.TimerEditorAction(TimerEditAction.UpdateName("Run")))
        await(data.observeTimer.observe(timerId)) { it?.timer?.name == "Run" }

        val list = await(history(timerId).state) { !it.isLoading }
        assertEquals(listOf("second", "first"), list.history.map { it.note })
    }

    @Test
    fun deletesTheTimerAndItsHistory() {
        val timerId = walk()
        val screen = detail(timerId)
        await(screen.state) { it.timerEditor.cachedTimer != null }
        screen.dispatch(TimerDetailAction.TimerEditorAction(TimerEditAction.Delete.INSTANCE))
        assertEquals(TimerAction.TimerDeleted.INSTANCE, screen.nextEditorEvent())
        assertNull(runBlocking { data.observeTimer.observe(timerId).first() })
        assertEquals(emptyList<Any>(), entries(timerId))
    }

    @Test
    fun recordsANewEntryThatTheTimerCountsFrom() {
        val timerId = walk()
        val sheet = editor(EditHistoryAction.InitWithTimerIdAction(timerId))
        assertEquals(at(12, 0), await(sheet.state) { it.entry != null }.entry!!.timestamp)
        sheet.dispatch(EditHistoryAction.UpdateTimestampAction(at(11, 30, 45)))
        sheet.dispatch(EditHistoryAction.UpdateNoteAction("again"))
        sheet.dispatch(EditHistoryAction.SaveAction.instance)
        assertEquals(EditHistoryEffect.HistorySavedEffect.instance, sheet.nextEffect())

        assertEquals(listOf("again", "first"), entries(timerId).map { it.note })
        val row = runBlocking { data.observeTimers(null, TimerSort.UPDATED_AT_DESC).first() }.single()
        assertEquals(at(11, 30), row.history!!.timestamp)
    }

    @Test
    fun editsAnEntryAndDeletesItAfterwards() {
        val timerId = walk()
        val first = entries(timerId).single()
        val sheet = editor(EditHistoryAction.InitWithHistoryIdAction(first.id))
        assertTrue(await(sheet.state) { !it.isLoading }.isSaved)
        sheet.dispatch(EditHistoryAction.UpdateNoteAction("edited"))
        sheet.dispatch(EditHistoryAction.UpdateTimestampAction(at(8, 15)))
        assertFalse(await(sheet.state) { it.entry!!.timestamp == at(8, 15) }.isSaved)
        sheet.dispatch(EditHistoryAction.SaveAction.instance)
        assertEquals(EditHistoryEffect.HistorySavedEffect.instance, sheet.nextEffect())
        val edited = entries(timerId).single()
        assertEquals(listOf("edited", at(8, 15)), listOf(edited.note, edited.timestamp))

        sheet.dispatch(EditHistoryAction.DeleteAction.instance)
        assertEquals(EditHistoryEffect.HistoryDeletedEffect.instance, sheet.nextEffect())
        assertEquals(emptyList<Any>(), entries(timerId))
    }

    @Test
    fun refusesAnEntryAtATimestampTheTimerHasAndSaysSo() {
        val timerId = walk()
        val sheet = editor(EditHistoryAction.InitWithTimerIdAction(timerId))
        await(sheet.state) { it.entry != null }
        sheet.dispatch(EditHistoryAction.UpdateTimestampAction(at(9, 0, 30)))
        sheet.dispatch(EditHistoryAction.SaveAction.instance)
        val refused = await(sheet.state) { it.timestampAlreadyExists }

        val editor = noteEditor()
        NoteEditorView(editor, CoroutineScope(Dispatchers.Main)).render(refused.noteEditor)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.timer_with_timestamp_already_exists_error), editor.noteStatus.text.toString())
        assertEquals(1, entries(timerId).size)
    }

    @Test
    fun keepsTheNoteWhenTheEditorViewIsMadeAgain() {
        val notes = mutableListOf<String>()
        val editor = noteEditor()
        // A new view over a kept note: the empty field's text must not be sent as a note.
        val view = NoteEditorView(editor, CoroutineScope(Dispatchers.Main.immediate))
        view.bind(onUpdateNote = { notes += it }, onDateClicked = {}, onTimeClicked = {})
        view.render(NoteEditorState(false, app.timer2.History("h", "t", at(9, 0), "kept", 0L), false))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("kept", editor.note.text.toString())
        assertEquals(listOf("kept"), notes)
    }

    @Test
    fun offersBuyingPlusOrThePendingNote() {
        val screen = detail(walk())
        assertEquals(PlusModeStatus.Disabled, await(screen.state) { !it.plusMode.isLoading }.plusMode.mode)
        screen.dispatch(TimerDetailAction.BuyPlusModeAction.INSTANCE)
        assertEquals(TimerDetailEffect.PlusModeDescriptionEffect.INSTANCE, screen.nextEffect())
        screen.dispatch(TimerDetailAction.SelectPendingPlusModeAction.INSTANCE)
        assertEquals(TimerDetailEffect.PendingPlusModeDescriptionEffect.INSTANCE, screen.nextEffect())
    }
}
