/*
 * Exercises history entries for one timer through the data layer: adding, editing, observing and
 * deleting an entry, and refusing a second entry in the same minute. Each test first makes a timer
 * whose first entry is at 9:00. The clock behind DataGraph's now supplies updatedAt, and the test
 * moves it between saves to see the stamp change.
 */
package data

import app.timer.domain.CategoryConstants
import app.timer.domain.History
import app.timer.domain.HistoryDraft
import app.timer.domain.HistoryId
import app.timer.domain.Timer
import app.timer.domain.TimerId
import app.timer.domain.TimerSort
import com.codingfeline.sincetimer.domain.error.TimestampAlreadyExistsException
import data.DataGraph.Companion.at
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryTest {
    private val data = DataGraph()

    /**
     * Saves Walk with a first entry at 9:00 and reads its id back; single() throws unless exactly
     * one timer is listed.
     */
    private fun timerId(): String = runBlocking {
        data.saveTimer.save(Timer(TimerId.getNewTimer(), "Walk", CategoryConstants.getNoCategory().id), HistoryDraft("first", at(9, 0)))
        data.observeTimers(null, TimerSort.UPDATED_AT_DESC).first().single().timer.id
    }

    /**
     * The assertions below show entries come back newest first.
     */
    private suspend fun entries(timerId: String) = data.observeHistories.observe(TimerId(timerId)).first()

    @Test
    fun savesEditsObservesAndDeletesAnEntry() = runBlocking {
        val timerId = timerId()
        // The updatedAt of 0 passed here is expected to be replaced with the clock's time, and the
        // 45 seconds dropped.
        data.saveHistory(History(HistoryId.getNewHistory(), timerId, at(10, 15, 45), "new", 0L))
        // Newest first, so the head of the list is the 10:15 entry just added.
        val added = entries(timerId).first()
        assertEquals(listOf(at(10, 15), at(9, 0)), entries(timerId).map { it.timestamp })
        // The clock still reads the initial 10:00, so updatedAt must be 10:00 in epoch millis, not
        // the 0 passed in.
        assertEquals(data.now.toInstant().toEpochMilli(), added.updatedAt)

        data.now = at(13, 0)
        // Moving the clock to 13:00 first means the edit must restamp updatedAt; 11:30:20 is
        // expected back as 11:30.
        data.saveHistory(added.copy(added.id, timerId, at(11, 30, 20), "edited", added.updatedAt))
        val edited = data.observeHistory(added.id).first()!!
        assertEquals(History(added.id, timerId, at(11, 30), "edited", at(13, 0).toInstant().toEpochMilli()), edited)

        data.deleteHistory(edited)
        assertNull(data.observeHistory(added.id).first())
        assertEquals(listOf(at(9, 0)), entries(timerId).map { it.timestamp })
    }

    @Test
    fun refusesASecondEntryAtTheSameTimestamp() = runBlocking {
        val timerId = timerId()
        // 9:00:30 falls in the same minute as the first entry at 9:00, so once seconds are dropped
        // the two collide.
        val refused = runCatching {
            data.saveHistory(History(HistoryId.getNewHistory(), timerId, at(9, 0, 30), "again", 0L))
        }.exceptionOrNull()
        // The message argument shows what was thrown, or null, if the check fails.
        assertTrue(refused.toString(), refused is TimestampAlreadyExistsException)
        assertEquals(1, entries(timerId).size)
    }
}
