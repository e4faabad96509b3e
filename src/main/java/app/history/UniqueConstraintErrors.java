/*
 * Tells whether a SQLite constraint exception came from the unique pair of history timer_id and
 * timestamp by matching the text of its message.
 */
package app.history;

import kotlin.text.StringsKt;

import android.database.sqlite.SQLiteConstraintException;

public abstract class UniqueConstraintErrors {
    public static final boolean isUniqueConstraintViolation(SQLiteConstraintException exception) {
        return hasUniqueConstraintMessage(exception);
    }

    // Looks for the unique-constraint message on the exception itself or on its cause.
    private static final boolean hasUniqueConstraintMessage(SQLiteConstraintException exception) {
        Throwable cause;
        String message = exception.getMessage();
        // The false argument makes the match case-sensitive, so the text must appear exactly as
        // written.
        if (message != null && StringsKt.contains(message, "UNIQUE constraint failed: history.timer_id, history.timestamp", false)) {
            return true;
        }
        // Only the direct cause is checked; a missing cause, or a cause without a message, yields
        // false.
        return (exception.getCause() == null || (cause = exception.getCause()) == null || cause.getMessage() == null || !StringsKt.contains(cause.getMessage(), "UNIQUE constraint failed: history.timer_id, history.timestamp", false)) ? false : true;
    }
}
