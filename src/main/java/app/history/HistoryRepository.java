/*
 * Contract for reading and writing history records, with the same suspending write signatures as
 * HistoryDao.
 */
package app.history;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Mirrors HistoryDao; DatabaseModule supplies a HistoryGateway for this interface.
 */
public interface HistoryRepository {
    Object delete(History history, Continuation<? super Unit> continuation);

    Object update(History history, Continuation<? super Unit> continuation);

    Object insert(History history, Continuation<? super Unit> continuation);

    /**
     * Emits single History values, whereas HistoryDao.observeById emits lists.
     */
    Flow<History> observeById(String id);
    Flow<List<History>> observeByTimerId(String timerId);

}
