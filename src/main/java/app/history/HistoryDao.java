package app.history;

import K5.e_2;

/**
 * Writes take a continuation; the observers take only a key.
 */
public interface HistoryDao {

    Object delete(History history, l5.e_2 continuation);

    Object update(History history, l5.e_2 continuation);

    Object insert(History history, l5.e_2 continuation);

    e_2 observeById(String id);
    e_2 observeByTimerId(String timerId);
}
