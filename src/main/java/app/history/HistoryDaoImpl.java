/*
 * Implements HistoryDao over a Room database using three statement adapters and two query helpers.
 * Writes go through DBUtil.performSuspending, which runs a static helper on a connection, and that
 * helper hands the record to the matching adapter. Reads go through FlowUtil.createFlow, which
 * runs a query helper that binds the filter, steps through the rows and builds History objects.
 * The adapters are created once in the constructor, and every operation shares the database field.
 * Both reads sort by timestamp, newest first.
 */
package app.history;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import data.converters.Converters;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import org.threeten.bp.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps History to the history table; timestamps are stored as epoch milliseconds through
 * Converters.
 */
public final class HistoryDaoImpl implements HistoryDao {
    public static final Companion Companion = new Companion(null);
    /**
     * Source of connections for every write and every observed query; set once from the
     * constructor argument.
     */
    private final RoomDatabase database;
    /**
     * Each adapter holds the SQL text from its createQuery and binds a History into it; one
     * instance of each is reused for all calls.
     */
    private final EntityInsertAdapter insertAdapter;
    private final EntityDeleteOrUpdateAdapter deleteAdapter;
    private final EntityDeleteOrUpdateAdapter updateAdapter;


    public static final class Companion {
        private Companion() {

        }
        /**
         * Delegates to the private constructor; the marker argument is not read.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns an empty list, so no type converters are declared as required for this DAO.
         */
        public final List getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }


    public static final class HistoryInsertAdapter extends EntityInsertAdapter {
        HistoryInsertAdapter() {

        }

        @Override
        protected String createQuery() {
            // OR ABORT makes SQLite abort this statement on a constraint conflict, such as the
            // unique timer_id and timestamp pair whose failure message UniqueConstraintErrors
            // looks for, and report an error instead of replacing the row.
            return "INSERT OR ABORT INTO `history` (`id`,`timer_id`,`timestamp`,`note`,`updated_at`) VALUES (?,?,?,?,?)";
        }

        @Override
        public void bind(SQLiteStatement statement, Object obj) {
            // The entity arrives as Object; the cast throws ClassCastException for anything other
            // than a History.
            bindEntity(statement, (History) obj);
        }

        /**
         * Placeholders are 1-based and follow the INSERT column order: id, timer_id, timestamp,
         * note, updated_at.
         */
        protected void bindEntity(SQLiteStatement statement, History history) {
            Intrinsics.checkNotNullParameter(statement, "statement");
            Intrinsics.checkNotNullParameter(history, "entity");
            statement.bindText(1, history.getId());
            statement.bindText(2, history.getTimerId());
            statement.bindLong(3, Converters.INSTANCE.toEpochMillis(history.getTimestamp()));
            statement.bindText(4, history.getNote());
            statement.bindLong(5, history.getUpdatedAt());
        }
    }

    public static final class HistoryDeleteAdapter extends EntityDeleteOrUpdateAdapter {
        HistoryDeleteAdapter() {

        }

        @Override
        protected String createQuery() {
            // Only the id is matched, so the other fields of the passed History do not affect
            // which row is deleted.
            return "DELETE FROM `history` WHERE `id` = ?";
        }

        @Override
        public void bind(SQLiteStatement statement, Object obj) {
            bindEntity(statement, (History) obj);
        }

        protected void bindEntity(SQLiteStatement statement, History history) {
            Intrinsics.checkNotNullParameter(statement, "statement");
            Intrinsics.checkNotNullParameter(history, "entity");
            statement.bindText(1, history.getId());
        }
    }

    public static final class HistoryUpdateAdapter extends EntityDeleteOrUpdateAdapter {
        HistoryUpdateAdapter() {

        }

        @Override
        protected String createQuery() {
            // Sets every column, including id, and finds the row by its current id; because
            // placeholders 1 and 6 both receive getId(), this statement never changes a row's id.
            return  "UPDATE OR ABORT `history` SET `id` = ?,`timer_id` = ?,`timestamp` = ?,`note` = ?,`updated_at` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SQLiteStatement statement, Object obj) {
            bindEntity(statement, (History) obj);
        }

        protected void bindEntity(SQLiteStatement statement, History history) {
            Intrinsics.checkNotNullParameter(statement, "statement");
            Intrinsics.checkNotNullParameter(history, "entity");
            statement.bindText(1, history.getId());
            statement.bindText(2, history.getTimerId());
            statement.bindLong(3, Converters.INSTANCE.toEpochMillis(history.getTimestamp()));
            statement.bindText(4, history.getNote());
            statement.bindLong(5, history.getUpdatedAt());
            // Placeholder 6 is the WHERE id; if no row has that id, the statement changes no rows
            // and raises no error.
            statement.bindText(6, history.getId());
        }
    }


    /**
     * The database is kept for all later calls; the adapters are built here and reused.
     */
    public HistoryDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.database = __db;
        this.insertAdapter = new HistoryInsertAdapter();
        this.deleteAdapter = new HistoryDeleteAdapter();
        this.updateAdapter = new HistoryUpdateAdapter();
    }

    /**
     * Returns Unit.INSTANCE because the block given to performSuspending must produce a value;
     * insertEntity and updateEntity do the same.
     */
    private static final Unit deleteEntity(HistoryDaoImpl dao, History history, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        dao.deleteAdapter.handle(connection, history);
        return Unit.INSTANCE;
    }

    private static final Unit insertEntity(HistoryDaoImpl dao, History history, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        dao.insertAdapter.insert(connection, history);
        return Unit.INSTANCE;
    }

    /**
     * Prepares the query, binds id to its single placeholder, then looks up each column position
     * by name; getColumnIndexOrThrow throws if the result lacks a column. Each step() advances one
     * row until it returns false, so no matching rows gives an empty list.
     */
    private static final List queryById(String query, String id, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindText(1, id);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int timerIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timer_id");
            int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
            int noteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "note");
            int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
            ArrayList histories = new ArrayList();
            while (statement.step()) {
                String rowId = statement.getText(idIndex);
                String rowTimerId = statement.getText(timerIdIndex);
                long timestampMillis = statement.getLong(timestampIndex);
                ZonedDateTime timestamp = Converters.INSTANCE.toTimestamp(timestampMillis);
                String note = statement.getText(noteIndex);
                long updatedAt = statement.getLong(updatedAtIndex);
                histories.add(new History(rowId, rowTimerId, timestamp, note, updatedAt));
            }
            return histories;
        } finally {
            statement.close();
        }
    }

    /**
     * Same row mapping as queryById, differing only in binding timerId to the placeholder, so both
     * helpers must change together if columns change.
     */
    private static final List queryByTimerId(String query, String timerId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement statement = connection.prepare(query);
        try {
            statement.bindText(1, timerId);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int timerIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timer_id");
            int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
            int noteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "note");
            int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
            ArrayList histories = new ArrayList();
            while (statement.step()) {
                String rowId = statement.getText(idIndex);
                String rowTimerId = statement.getText(timerIdIndex);
                long timestampMillis = statement.getLong(timestampIndex);
                ZonedDateTime timestamp = Converters.INSTANCE.toTimestamp(timestampMillis);
                String note = statement.getText(noteIndex);
                long updatedAt = statement.getLong(updatedAtIndex);
                histories.add(new History(rowId, rowTimerId, timestamp, note, updatedAt));
            }
            return histories;
        } finally {
            statement.close();
        }
    }

    private static final Unit updateEntity(HistoryDaoImpl dao, History history, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        dao.updateAdapter.handle(connection, history);
        return Unit.INSTANCE;
    }


    /**
     * The Flow reruns queryById and emits a fresh list whenever Room reports a change to the
     * history table; the false argument means the query is not wrapped in a transaction.
     */
    public Flow observeById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return FlowUtil.createFlow(this.database, false, new String[]{"history"}, connection -> queryById(
                "\n"
                        + "            select *\n"
                        + "            from history\n"
                        + "            where id = ?\n"
                        + "            order by timestamp desc\n"
                        + "            ", id, connection));
    }

    /**
     * Same pattern as observeById but filtered on timer_id, so one timer's records arrive as a
     * single list, newest first.
     */
    public Flow observeByTimerId(String timerId) {
        Intrinsics.checkNotNullParameter(timerId, "timerId");
        return FlowUtil.createFlow(this.database, false, new String[]{"history"}, connection -> queryByTimerId("\n            select *\n            from history\n            where timer_id = ?\n            order by timestamp desc\n        ", timerId, connection));
    }


    /**
     * Runs deleteEntity as a write: the false and true flags mean not read-only and inside a
     * transaction.
     */
    public Object delete(History history, Continuation continuation) {
        // A COROUTINE_SUSPENDED result is passed through unchanged; any other result becomes
        // Unit.INSTANCE.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> deleteEntity(this, history, connection), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Same flags and result handling as delete, with the update adapter doing the work.
     */
    public Object update(History history, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> updateEntity(this, history, connection), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * A constraint conflict during the insert reaches the caller as an error instead of a Unit
     * result.
     */
    public Object insert(History history, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> insertEntity(this, history, connection), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;

        }
        return Unit.INSTANCE;
    }
}
