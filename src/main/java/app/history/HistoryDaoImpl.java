package app.history;

import F0.d_2;
import K5.e_2;
import Z5.j_2;
import app.converter.InstantConverter;
import h5.D_2;
import i5.p_2;
import w0.f_2;
import w0.g_2;
import w0.v_2;
import w5.s_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps History to the history table; timestamps are stored as epoch milliseconds through
 * InstantConverter.
 */
public final class HistoryDaoImpl implements HistoryDao {
    public static final Companion Companion = new Companion(null);
    private final v_2 database;
    private final g_2 insertAdapter;
    private final f_2 deleteAdapter;
    private final f_2 updateAdapter;


    public static final class Companion {
        private Companion() {

        }
        public Companion(w5.j_2 marker) {
            this();
        }

        public final List emptyList() {
            return p_2.h();
        }
    }


    public static final class HistoryInsertAdapter extends g_2 {
        HistoryInsertAdapter() {

        }

        @Override
        protected String b() {
            // OR ABORT makes a conflicting insert fail rather than replace; UniqueConstraintErrors
            // recognises the timer_id and timestamp conflict.
            return "INSERT OR ABORT INTO `history` (`id`,`timer_id`,`timestamp`,`note`,`updated_at`) VALUES (?,?,?,?,?)";
        }

        @Override
        public void a(d_2 statement, Object obj) {
            bindEntity(statement, (History) obj);
        }

        protected void bindEntity(d_2 statement, History history) {
            s_2.e(statement, "statement");
            s_2.e(history, "entity");
            // Bind indices 1 to 5 follow the column order in the INSERT text.
            statement.J(1, history.getId());
            statement.J(2, history.getTimerId());
            // The query methods decode this value with the same converter, so the two conversions
            // must stay inverse.
            statement.g(3, InstantConverter.INSTANCE.toEpochMillis(history.getTimestamp()));
            statement.J(4, history.getNote());
            statement.g(5, history.getUpdatedAt());
        }
    }

    public static final class HistoryDeleteAdapter extends f_2 {
        HistoryDeleteAdapter() {

        }

        @Override
        protected String b() {
            // Rows are matched on id alone; the other fields of the passed History are ignored.
            return "DELETE FROM `history` WHERE `id` = ?";
        }

        @Override
        public void a(d_2 statement, Object obj) {
            bindEntity(statement, (History) obj);
        }

        protected void bindEntity(d_2 statement, History history) {
            s_2.e(statement, "statement");
            s_2.e(history, "entity");
            statement.J(1, history.getId());
        }
    }

    public static final class HistoryUpdateAdapter extends f_2 {
        HistoryUpdateAdapter() {

        }

        @Override
        protected String b() {
            // SET and WHERE both take the entity's id, so an update never moves a row to a
            // different id.
            return  "UPDATE OR ABORT `history` SET `id` = ?,`timer_id` = ?,`timestamp` = ?,`note` = ?,`updated_at` = ? WHERE `id` = ?";
        }

        @Override
        public void a(d_2 statement, Object obj) {
            bindEntity(statement, (History) obj);
        }

        protected void bindEntity(d_2 statement, History history) {
            s_2.e(statement, "statement");
            s_2.e(history, "entity");
            statement.J(1, history.getId());
            statement.J(2, history.getTimerId());
            statement.g(3, InstantConverter.INSTANCE.toEpochMillis(history.getTimestamp()));
            statement.J(4, history.getNote());
            statement.g(5, history.getUpdatedAt());
            // Index 6 fills the WHERE clause with the same id bound at index 1.
            statement.J(6, history.getId());
        }
    }


    public HistoryDaoImpl(v_2 __db) {
        s_2.e(__db, "__db");
        this.database = __db;
        // Each adapter is built once and reused for every write.
        this.insertAdapter = new HistoryInsertAdapter();
        this.deleteAdapter = new HistoryDeleteAdapter();
        this.updateAdapter = new HistoryUpdateAdapter();
    }

    private static final D_2 deleteEntity(HistoryDaoImpl dao, History history, F0.b_2 connection) {
        s_2.e(connection, "_connection");
        dao.deleteAdapter.c(connection, history);
        return D_2.a;
    }

    private static final D_2 insertEntity(HistoryDaoImpl dao, History history, F0.b_2 connection) {
        s_2.e(connection, "_connection");
        dao.insertAdapter.c(connection, history);
        return D_2.a;
    }

    private static final List queryById(String query, String id, F0.b_2 connection) {
        s_2.e(connection, "_connection");
        // The statement is closed in finally even if binding or reading throws.
        d_2 statement = connection.z0(query);
        try {
            statement.J(1, id);
            // Column positions are looked up by name once, because select * fixes no order here.
            int idIndex = C0.j_2.d(statement, "id");
            int timerIdIndex = C0.j_2.d(statement, "timer_id");
            int timestampIndex = C0.j_2.d(statement, "timestamp");
            int noteIndex = C0.j_2.d(statement, "note");
            int updatedAtIndex = C0.j_2.d(statement, "updated_at");
            ArrayList arrayList = new ArrayList();
            // With no matching rows the result is an empty list, never null.
            while (statement.t0()) {
                String rowId = statement.V(idIndex);
                String rowTimerId = statement.V(timerIdIndex);
                long timestampMillis = statement.getLong(timestampIndex);
                InstantConverter converter = InstantConverter.INSTANCE;
                j_2 timestamp = converter.fromEpochMillis(timestampMillis);
                String note = statement.V(noteIndex);
                long updatedAt = statement.getLong(updatedAtIndex);
                arrayList.add(new History(rowId, rowTimerId, timestamp, note, updatedAt));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Same row reading as queryById, but the parameter is bound to timer_id.
     */
    private static final List queryByTimerId(String query, String timerId, F0.b_2 connection) {
        s_2.e(connection, "_connection");
        d_2 statement = connection.z0(query);
        try {
            statement.J(1, timerId);
            int idIndex = C0.j_2.d(statement, "id");
            int timerIdIndex = C0.j_2.d(statement, "timer_id");
            int timestampIndex = C0.j_2.d(statement, "timestamp");
            int noteIndex = C0.j_2.d(statement, "note");
            int updatedAtIndex = C0.j_2.d(statement, "updated_at");
            ArrayList arrayList = new ArrayList();
            while (statement.t0()) {
                String rowId = statement.V(idIndex);
                String rowTimerId = statement.V(timerIdIndex);
                long timestampMillis = statement.getLong(timestampIndex);
                InstantConverter converter = InstantConverter.INSTANCE;
                j_2 timestamp = converter.fromEpochMillis(timestampMillis);
                String note = statement.V(noteIndex);
                long updatedAt = statement.getLong(updatedAtIndex);
                arrayList.add(new History(rowId, rowTimerId, timestamp, note, updatedAt));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private static final D_2 updateEntity(HistoryDaoImpl dao, History history, F0.b_2 connection) {
        s_2.e(connection, "_connection");
        dao.updateAdapter.c(connection, history);
        return D_2.a;
    }


    public e_2 observeById(String id) {
        s_2.e(id, "id");
        // Only the history table is listed, the single table the query reads; rows come newest
        // timestamp first.
        return y0.j_2.a(this.database, false, new String[]{"history"}, connection -> queryById(
                "\n"
                        + "            select *\n"
                        + "            from history\n"
                        + "            where id = ?\n"
                        + "            order by timestamp desc\n"
                        + "            ", id, (F0.b_2) connection));
    }

    public e_2 observeByTimerId(String timerId) {
        s_2.e(timerId, "timerId");
        return y0.j_2.a(this.database, false, new String[]{"history"}, connection -> queryByTimerId("\n            select *\n            from history\n            where timer_id = ?\n            order by timestamp desc\n        ", timerId, (F0.b_2) connection));
    }


    public Object delete(History history, l5.e_2 continuation) {
        // A result equal to m5.b_2.e() is passed through unchanged; any other result becomes
        // D_2.a.
        Object result = C0.b_2.d(this.database, false, true, connection -> deleteEntity(this, history, (F0.b_2) connection), continuation);
        return result == m5.b_2.e() ? result : D_2.a;
    }

    public Object update(History history, l5.e_2 continuation) {
        Object result = C0.b_2.d(this.database, false, true, connection -> updateEntity(this, history, (F0.b_2) connection), continuation);
        return result == m5.b_2.e() ? result : D_2.a;
    }

    public Object insert(History history, l5.e_2 continuation) {
        Object result = C0.b_2.d(this.database, false, true, connection -> insertEntity(this, history, (F0.b_2) connection), continuation);
        // Same pass-through rule as delete and update.
        if (result == m5.b_2.e()) {
            return result;

        }
        return D_2.a;
    }
}
