package app.history;

import K5.e_2;

/**
 * Mirrors HistoryDao; DatabaseModule supplies a TimerRepository for this interface.
 */
public interface HistoryRepository {
    Object delete(History history, l5.e_2 continuation);

    Object update(History history, l5.e_2 continuation);

    Object insert(History history, l5.e_2 continuation);

    e_2 observeById(String id);
    e_2 observeByTimerId(String timerId);

}
