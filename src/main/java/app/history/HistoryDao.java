/*
 * Data access contract for history records: writes take a Continuation and return an Object, and
 * reads return a Flow of record lists filtered by id or by timer id.
 */
package app.history;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface HistoryDao {

    Object delete(History history, Continuation<? super Unit> continuation);

    Object update(History history, Continuation<? super Unit> continuation);

    Object insert(History history, Continuation<? super Unit> continuation);

    Flow<List<History>> observeById(String id);
    Flow<List<History>> observeByTimerId(String timerId);
}
