/*
 * Tells whether a failed SQLite write broke the rule that a timer name be unique within its
 * category, by matching the message SQLite produces for that constraint.
 */
package app.timer.local;

import android.database.sqlite.SQLiteConstraintException;

import androidx.annotation.NonNull;

import kotlin.text.StringsKt;

public abstract class TimerConstraintErrors {

    public static final boolean isUniqueNameViolation(@NonNull final SQLiteConstraintException exception) {
        return checkUniqueNameViolation(exception);
    }

    // Looks for the (name, category_id) unique constraint failure on the exception or on its cause
    private static final boolean checkUniqueNameViolation(final SQLiteConstraintException exception) {
        final String uniqueNameViolation = "UNIQUE constraint failed: timer.name, timer.category_id";
        final String message = exception.getMessage();
        // The match is a case-sensitive substring test, so extra text around the SQLite message
        // still counts.
        if (message != null && StringsKt.contains(message, uniqueNameViolation, false)) {
            return true;
        }
        // Only the direct cause is checked, one level deep; a matching message nested further down
        // the chain is not found.
        final Throwable cause = exception.getCause();
        if (cause != null) {
            final String causeMessage = cause.getMessage();
            if (causeMessage != null && StringsKt.contains(causeMessage, uniqueNameViolation, false)) {
                return true;
            }
        }
        return false;
    }
}
