package app.timer

import app.history.HistoryRepository
import app.timer.domain.HistoryDraft
import app.timer.domain.HistoryDraftKt
import app.timer.domain.Timer
import app.timer.domain.TimerId
import app.timer.domain.TimerSort
import app.timer.local.FullTimer
import app.timer.local.TimerWithCategory
import app.workinfo.toEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TimerRepository(
    private val timerLocalGateway: app.timer.local.TimerRepository,
    private val historyLocalGateway: HistoryRepository,
    private val runDbTransaction: RunDbTransaction,
    private val idGenerator: IdGenerator,
) : TimerSource {

    override suspend fun saveTimer(timer: Timer) {
        // The stored id that storeTimer returns is discarded here.
        storeTimer(timer)
    }

    override fun observeTimerWithCategory(id: String): Flow<app.timer.domain.TimerWithCategory?> {
        val upstream = timerLocalGateway.observeTimerWithCategory(id)
        return TimerWithCategoryFlow(upstream)
    }

    override fun observeFullTimers(
        categoryId: String?,
        sortType: TimerSort,
    ): Flow<List<app.timer.domain.FullTimer>> {
        val upstream = timerLocalGateway.observeFullTimers(categoryId, sortType)
        return FullTimerListFlow(upstream)
    }

    override suspend fun saveTimerWithHistory(timer: Timer, draft: HistoryDraft) {
        runDbTransaction {
            // The history entry is tied to the id that storeTimer returns. For a new timer,
            // that is the generated id, not TimerId.getNewTimer().
            val id = storeTimer(timer)
            val entity = HistoryDraftKt.toHistory(
                draft,
                idGenerator.get(),
                id,
            ).toEntity()
            historyLocalGateway.insert(entity)
        }
    }

    override suspend fun deleteTimerById(id: String) {
        timerLocalGateway.deleteTimer(id)
    }

    override suspend fun deleteTimer(timer: Timer) {
        // This deletes by the timer's id alone, the same as deleteTimerById. Other fields of the
        // timer are ignored.
        timerLocalGateway.deleteTimer(timer.id)
    }

    // Stores the timer, giving a new one a generated id, and returns the id it is stored under.
    private suspend fun storeTimer(timer: Timer): String {
        if (timer.id == TimerId.getNewTimer()) {
            val id = idGenerator.get()
            timerLocalGateway.insertTimer(
                timer.toEntity().copy(
                    id, timer.name, timer.categoryId,
                )
            )
            // Callers get the generated value that was just stored.
            return id
        }
        timerLocalGateway.updateTimer(timer.toEntity())
        return timer.id
    }

    private class TimerWithCategoryFlow(
        private val upstream: Flow<TimerWithCategory?>,
    ) : Flow<app.timer.domain.TimerWithCategory?> {

        override suspend fun collect(collector: FlowCollector<app.timer.domain.TimerWithCategory?>) {
            upstream.collect(TimerWithCategoryMapper(collector))
        }

        private class TimerWithCategoryMapper(
            private val collector: FlowCollector<app.timer.domain.TimerWithCategory?>,
        ) : FlowCollector<TimerWithCategory?> {

            override suspend fun emit(value: TimerWithCategory?) {
                // When no timer matches, null is emitted instead of skipping the emission.
                collector.emit(value?.toDomain())
            }
        }
    }

    private class FullTimerListFlow(
        private val upstream: Flow<List<FullTimer>>,
    ) : Flow<List<app.timer.domain.FullTimer>> {

        override suspend fun collect(collector: FlowCollector<List<app.timer.domain.FullTimer>>) {
            upstream.collect(FullTimerListMapper(collector))
        }

        private class FullTimerListMapper(
            private val collector: FlowCollector<List<app.timer.domain.FullTimer>>,
        ) : FlowCollector<List<FullTimer>> {

            override suspend fun emit(value: List<FullTimer>) {
                // map keeps the upstream order, so the sorting chosen for observeFullTimers
                // survives. An empty list stays empty.
                collector.emit(value.map { it.toDomain() })
            }
        }
    }
}
