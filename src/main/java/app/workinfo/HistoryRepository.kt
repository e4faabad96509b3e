package app.workinfo

import app.timer.IdGenerator
import app.timer.domain.History
import app.timer.domain.HistoryId
import org.threeten.bp.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryRepository(
    private val localGateway: app.history.HistoryRepository,
    private val idGenerator: IdGenerator,
) : HistorySource {

    override fun observeHistory(id: String): Flow<History?> {
        val upstream = localGateway.observeById(id)
        return HistoryFlow(upstream)
    }

    override suspend fun deleteHistory(history: History) {
        localGateway.delete(history.toEntity())
    }

    override fun observeHistoriesByTimerId(timerId: String): Flow<List<History>> {
        val upstream = localGateway.observeByTimerId(timerId)
        return HistoryListFlow(upstream)
    }

    override suspend fun saveHistory(history: History) {
        // Drops seconds and smaller units, so 10:42:37.5 is stored as 10:42:00, on both the insert
        // and update paths.
        val truncated = history.timestamp.truncatedTo(ChronoUnit.MINUTES)
        // Only the timestamp changes; every other field is copied positionally as it was.
        val truncatedHistory = history.copy(history.id, history.timerId, truncated, history.note, history.updatedAt)
        // A new entry gets a freshly generated id before it is stored.
        if (history.id == HistoryId.getNewHistory()) {
            localGateway.insert(
                truncatedHistory.toEntity().copy(
                    idGenerator.get(), truncatedHistory.timerId, truncated, truncatedHistory.note, truncatedHistory.updatedAt,
                )
            )
            // Returning here keeps a new entry from also reaching update.
            return
        }
        localGateway.update(truncatedHistory.toEntity())
    }

    private class HistoryFlow(
        private val upstream: Flow<app.history.History?>,
    ) : Flow<History?> {

        override suspend fun collect(collector: FlowCollector<History?>) {
            upstream.collect(HistoryMapper(collector))
        }

        private class HistoryMapper(
            private val collector: FlowCollector<History?>,
        ) : FlowCollector<app.history.History?> {

            /**
             * A null row stays null, so observers see null when the entry is missing.
             */
            override suspend fun emit(value: app.history.History?) {
                collector.emit(value?.toDomain())
            }
        }
    }

    private class HistoryListFlow(
        private val upstream: Flow<List<app.history.History>>,
    ) : Flow<List<History>> {

        override suspend fun collect(collector: FlowCollector<List<History>>) {
            upstream.collect(HistoryListMapper(collector))
        }

        private class HistoryListMapper(
            private val collector: FlowCollector<List<History>>,
        ) : FlowCollector<List<app.history.History>> {

            override suspend fun emit(value: List<app.history.History>) {
                // Each emission is mapped element by element; an empty list is emitted as an empty
                // list.
                collector.emit(value.map { it.toDomain() })
            }
        }
    }
}
