/*
 * Declares data access for the timer table: suspending insert, update and delete by id, plus
 * observable reads. getFullTimers builds the listing query at runtime from an optional category
 * filter and a sort order, then hands it to observeQuery, whose implementation maps each row into
 * a FullTimer. The suspending methods follow the coroutine calling convention: they take a
 * Continuation and return either the result or a suspension marker.
 */
package app.timer.local;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.sqlite.db.SimpleSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import app.timer.domain.TimerSort;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public abstract class TimerDao {

    public static final Companion Companion = new Companion(null);

    @NonNull
    public abstract Object insertTimer(@NonNull final Timer timer, @NonNull final Continuation<? super Long> continuation);

    @NonNull
    public abstract Object updateTimer(@NonNull final Timer timer, @NonNull final Continuation<? super Unit> continuation);

    @NonNull
    public abstract Object deleteTimer(@NonNull final String id, @NonNull final Continuation<? super Unit> continuation);

    @NonNull
    public abstract Flow observeTimerWithCategory(@NonNull final String id);

    @NonNull
    public final Flow getFullTimers(@Nullable final String categoryId, @NonNull final TimerSort sortType) {
        Intrinsics.checkNotNullParameter(sortType, "sortType");
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n            select *\n            from full_timer\n        ");
        stringBuilder.append('\n');
        // A null categoryId lists timers of every category, so neither a where clause nor a bound
        // argument is added.
        if (categoryId != null) {
            stringBuilder.append("where full_timer.timer_category_id = ?");
            stringBuilder.append('\n');
        }
        // The timestamp sorts use history_updated_at to break ties between equal timestamps. For
        // categoryId "c1" and TIMER_NAME_ASC, the SQL is the select, then the where clause, then
        // order by full_timer.timer_name asc, with "c1" bound to the one placeholder.
        switch (sortType) {
            case UPDATED_AT_ASC:
                stringBuilder.append("order by full_timer.history_timestamp asc, full_timer.history_updated_at asc;");
                stringBuilder.append('\n');
                break;
            case UPDATED_AT_DESC:
                stringBuilder.append("order by full_timer.history_timestamp desc, full_timer.history_updated_at desc;");
                stringBuilder.append('\n');
                break;
            case TIMER_NAME_ASC:
                stringBuilder.append("order by full_timer.timer_name asc;");
                stringBuilder.append('\n');
                break;
            case TIMER_NAME_DESC:
                stringBuilder.append("order by full_timer.timer_name desc;");
                stringBuilder.append('\n');
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        final String sql = stringBuilder.toString();
        // The argument count must match the placeholders: zero when there is no filter, one when
        // there is.
        Object[] args = categoryId == null ? new Object[0] : new String[]{categoryId};
        return observeQuery(new SimpleSQLiteQuery(sql, args));
    }

    @NonNull
    public abstract Flow observeQuery(@NonNull final SupportSQLiteQuery supportSQLiteQuery);

    public static final class Companion {

        private Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
