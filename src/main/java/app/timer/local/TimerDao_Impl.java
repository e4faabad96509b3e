/*
 * Implements the timer DAO on Room. Writes run through DBUtil.performSuspending inside a
 * transaction, using entity adapters for insert and update and raw SQL for delete by id. Reads are
 * Flows from FlowUtil.createFlow that rerun their query when a watched table changes. Each read
 * prepares a statement, maps every result row into timer, category and history objects, and closes
 * the statement in a finally block. Integer category types and long timestamps are converted
 * through Converters.
 */
package app.timer.local;

import androidx.annotation.NonNull;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.room.EntityInsertAdapter;

import androidx.room.RoomDatabase;

import androidx.room.RoomRawQuery;

import androidx.room.RoomSQLiteQuery;

import androidx.room.coroutines.FlowUtil;

import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteQuery;

import app.history.History;

import app.timer.domain.CategoryType;

import data.categories.Category;

import data.converters.Converters;

import java.util.ArrayList;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.ZonedDateTime;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class TimerDao_Impl extends app.timer.local.TimerDao {
  // Every operation runs against this database; the adapters hold only SQL and binding logic and
  // receive the connection per call.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Timer> __insertAdapterOfTimer;

  private final EntityDeleteOrUpdateAdapter<Timer> __deleteAdapterOfTimer;

  private final EntityDeleteOrUpdateAdapter<Timer> __updateAdapterOfTimer;

  public static final Companion Companion = new Companion(null);

  public TimerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter supplies its SQL and binds a Timer's fields to it; they keep no state, so one
    // instance per DAO serves every call.
    this.__insertAdapterOfTimer = new TimerInsertAdapter();
    this.__deleteAdapterOfTimer = new TimerDeleteAdapter();
    this.__updateAdapterOfTimer = new TimerUpdateAdapter();
  }

  @Override
  @NonNull
  public Object insertTimer(@NonNull final Timer timer,
      @NonNull final Continuation<? super Long> continuation) {
    // The flags false and true request a writable connection inside a transaction. With INSERT OR
    // ABORT, a duplicate name in the same category raises a constraint error instead of returning
    // an id.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfTimer.insertAndReturnId(_connection, timer);
    }, continuation);
  }

  @Override
  @NonNull
  public Object updateTimer(@NonNull final Timer timer,
      @NonNull final Continuation<? super Unit> continuation) {
    // The update matches the row by the timer's id, so a timer whose id is not stored changes
    // nothing and raises no error.
    final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfTimer.handle(_connection, timer);
      return Unit.INSTANCE;
    }, continuation);
    // If the block suspended, the marker must be passed back so the coroutine machinery resumes
    // the caller later; otherwise the call finished at once and yields Unit.
    if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  @NonNull
  public Object deleteTimer(@NonNull final String id,
      @NonNull final Continuation<? super Unit> continuation) {
    // Deletes by id directly, so no Timer object is needed; an id that is not stored affects no
    // rows and does not fail.
    final String _sql = "\n"
            + "            delete from timer where id = ?\n"
            + "        ";
    final Object _result = DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameters are 1-based, so the only placeholder is index 1.
        int _argIndex = 1;
        _stmt.bindText(_argIndex, id);
        // One step executes the delete; it yields no rows.
        _stmt.step();
      } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, continuation);
    if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  @NonNull
  public Flow observeTimerWithCategory(@NonNull final String id) {
    // The left outer join keeps a timer whose category_id matches no category row; the category
    // columns then come back NULL and are mapped to a null Category.
    final String _sql = "\n"
            + "            select\n"
            + "                timer.id as timer_id,\n"
            + "                timer.name as timer_name,\n"
            + "                timer.category_id as timer_category_id,\n"
            + "                category.id as category_id,\n"
            + "                category.name as category_name,\n"
            + "                category.type as category_type\n"
            + "            from\n"
            + "                timer\n"
            + "            left outer join category\n"
            + "                on timer.category_id = category.id\n"
            + "            where timer_id = ?\n"
            + "        ";
    // The Flow watches both timer and category, so editing either table reruns the query and emits
    // a new list; an unknown id yields an empty list.
    return FlowUtil.createFlow(__db, false, new String[] {"timer", "category"},
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, id);
            final List<TimerWithCategory> _result = new ArrayList<TimerWithCategory>();
            // Columns are read by position, which must follow the select list: 0 to 2 for the
            // timer, 3 to 5 for the category.
            while (_stmt.step()) {
              final Timer _tmpTimer;
              final String _tmpId;
              _tmpId = _stmt.getText(0);
              final String _tmpName;
              _tmpName = _stmt.getText(1);
              final String _tmpCategoryId;
              _tmpCategoryId = _stmt.getText(2);
              _tmpTimer = new Timer(_tmpId,_tmpName,_tmpCategoryId);
              final Category _tmpCategory;
              // A category is built only when at least one of its three columns is non-NULL; the
              // join leaves all three NULL when no category matched.
              if (_stmt.isNull(3) && _stmt.isNull(4) && _stmt.isNull(5)) {
                _tmpCategory = null;
              } else {
                final String _tmpId_1;
                _tmpId_1 = _stmt.getText(3);
                final String _tmpName_1;
                _tmpName_1 = _stmt.getText(4);
                final CategoryType _tmpType;
                final int _tmp;
                // The category type is stored as an integer and narrowed from long to int before
                // Converters maps it to a CategoryType.
                _tmp = (int) (_stmt.getLong(5));
                _tmpType = Converters.INSTANCE.toCategoryType(_tmp);
                _tmpCategory = new Category(_tmpId_1,_tmpName_1,_tmpType);
              }
              _result.add(new TimerWithCategory(_tmpTimer,_tmpCategory));
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  @Override
  @NonNull
  public Flow observeQuery(@NonNull final SupportSQLiteQuery query) {
    // Copies the query's SQL and arguments into Room's raw query form; its binding function later
    // writes those arguments into the prepared statement.
    final RoomRawQuery _rawQuery = RoomSQLiteQuery.Companion.copyFrom(query).toRoomRawQuery();
    final String _sql = _rawQuery.getSql();
    // The Flow watches full_timer plus timer, category and history, so a change in any of them
    // reruns the query.
    return FlowUtil.createFlow(__db, false, new String[] {"full_timer", "timer", "category", "history"},
        (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            _rawQuery.getBindingFunction().invoke(_stmt);
            // Columns are looked up by name because the SQL comes from the caller; getColumnIndex
            // returns -1 when the result has no column of that name, and the checks below turn
            // that into an error or a default.
            final int _columnIndexOfTimerId = SQLiteStatementUtil.getColumnIndex(_stmt, "timer_id");
            final int _columnIndexOfTimerName = SQLiteStatementUtil.getColumnIndex(_stmt, "timer_name");
            final int _columnIndexOfTimerCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "timer_category_id");
            final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "category_id");
            final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndex(_stmt, "category_name");
            final int _columnIndexOfCategoryType = SQLiteStatementUtil.getColumnIndex(_stmt, "category_type");
            final int _columnIndexOfHistoryId = SQLiteStatementUtil.getColumnIndex(_stmt, "history_id");
            final int _columnIndexOfHistoryTimerId = SQLiteStatementUtil.getColumnIndex(_stmt, "history_timer_id");
            final int _columnIndexOfHistoryTimestamp = SQLiteStatementUtil.getColumnIndex(_stmt, "history_timestamp");
            final int _columnIndexOfHistoryNote = SQLiteStatementUtil.getColumnIndex(_stmt, "history_note");
            final int _columnIndexOfHistoryUpdatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "history_updated_at");
            final List<FullTimer> _result = new ArrayList<FullTimer>();
            while (_stmt.step()) {
              final FullTimer _item;
              final Timer _tmpTimer;
              final String _tmpId;
              // A missing timer column is fatal, because Timer has no nullable fields; the whole
              // emission fails with IllegalStateException.
              if (_columnIndexOfTimerId == -1) {
                throw new IllegalStateException("Missing value for a NON-NULL column 'timer_id', found NULL value instead.");
              } else {
                _tmpId = _stmt.getText(_columnIndexOfTimerId);
              }
              final String _tmpName;
              if (_columnIndexOfTimerName == -1) {
                throw new IllegalStateException("Missing value for a NON-NULL column 'timer_name', found NULL value instead.");
              } else {
                _tmpName = _stmt.getText(_columnIndexOfTimerName);
              }
              final String _tmpCategoryId;
              if (_columnIndexOfTimerCategoryId == -1) {
                throw new IllegalStateException("Missing value for a NON-NULL column 'timer_category_id', found NULL value instead.");
              } else {
                _tmpCategoryId = _stmt.getText(_columnIndexOfTimerCategoryId);
              }
              _tmpTimer = new Timer(_tmpId,_tmpName,_tmpCategoryId);
              final Category _tmpCategory;
              // The category is null when each of its columns is either absent from the result or
              // NULL in this row. If any one holds a value, all three columns must exist, or the
              // matching branch below throws.
              if ((_columnIndexOfCategoryId == -1 || _stmt.isNull(_columnIndexOfCategoryId)) && (_columnIndexOfCategoryName == -1 || _stmt.isNull(_columnIndexOfCategoryName)) && (_columnIndexOfCategoryType == -1 || _stmt.isNull(_columnIndexOfCategoryType))) {
                _tmpCategory = null;
              } else {
                final String _tmpId_1;
                if (_columnIndexOfCategoryId == -1) {
                  throw new IllegalStateException("Missing value for a NON-NULL column 'category_id', found NULL value instead.");
                } else {
                  _tmpId_1 = _stmt.getText(_columnIndexOfCategoryId);
                }
                final String _tmpName_1;
                if (_columnIndexOfCategoryName == -1) {
                  throw new IllegalStateException("Missing value for a NON-NULL column 'category_name', found NULL value instead.");
                } else {
                  _tmpName_1 = _stmt.getText(_columnIndexOfCategoryName);
                }
                final CategoryType _tmpType;
                final int _tmp;
                if (_columnIndexOfCategoryType == -1) {
                  throw new IllegalStateException("Missing value for a NON-NULL column 'category_type', found NULL value instead.");
                } else {
                  // Narrowed to int and converted, as in observeTimerWithCategory.
                  _tmp = (int) (_stmt.getLong(_columnIndexOfCategoryType));
                }
                _tmpType = Converters.INSTANCE.toCategoryType(_tmp);
                _tmpCategory = new Category(_tmpId_1,_tmpName_1,_tmpType);
              }
              final History _tmpHistory;
              // The same rule applies to the history's five columns: a row with all of them absent
              // or NULL maps to a null History.
              if ((_columnIndexOfHistoryId == -1 || _stmt.isNull(_columnIndexOfHistoryId)) && (_columnIndexOfHistoryTimerId == -1 || _stmt.isNull(_columnIndexOfHistoryTimerId)) && (_columnIndexOfHistoryTimestamp == -1 || _stmt.isNull(_columnIndexOfHistoryTimestamp)) && (_columnIndexOfHistoryNote == -1 || _stmt.isNull(_columnIndexOfHistoryNote)) && (_columnIndexOfHistoryUpdatedAt == -1 || _stmt.isNull(_columnIndexOfHistoryUpdatedAt))) {
                _tmpHistory = null;
              } else {
                final String _tmpId_2;
                if (_columnIndexOfHistoryId == -1) {
                  throw new IllegalStateException("Missing value for a NON-NULL column 'history_id', found NULL value instead.");
                } else {
                  _tmpId_2 = _stmt.getText(_columnIndexOfHistoryId);
                }
                final String _tmpTimerId;
                if (_columnIndexOfHistoryTimerId == -1) {
                  throw new IllegalStateException("Missing value for a NON-NULL column 'history_timer_id', found NULL value instead.");
                } else {
                  _tmpTimerId = _stmt.getText(_columnIndexOfHistoryTimerId);
                }
                final ZonedDateTime _tmpTimestamp;
                final long _tmp_1;
                if (_columnIndexOfHistoryTimestamp == -1) {
                  throw new IllegalStateException("Missing value for a NON-NULL column 'history_timestamp', found NULL value instead.");
                } else {
                  // The timestamp is stored as a long and turned into a ZonedDateTime by
                  // Converters.toTimestamp.
                  _tmp_1 = _stmt.getLong(_columnIndexOfHistoryTimestamp);
                }
                _tmpTimestamp = Converters.INSTANCE.toTimestamp(_tmp_1);
                final String _tmpNote;
                if (_columnIndexOfHistoryNote == -1) {
                  throw new IllegalStateException("Missing value for a NON-NULL column 'history_note', found NULL value instead.");
                } else {
                  _tmpNote = _stmt.getText(_columnIndexOfHistoryNote);
                }
                final long _tmpUpdatedAt;
                // Unlike the other history columns, an absent history_updated_at does not throw;
                // it defaults to 0.
                if (_columnIndexOfHistoryUpdatedAt == -1) {
                  _tmpUpdatedAt = 0;
                } else {
                  _tmpUpdatedAt = _stmt.getLong(_columnIndexOfHistoryUpdatedAt);
                }
                _tmpHistory = new History(_tmpId_2,_tmpTimerId,_tmpTimestamp,_tmpNote,_tmpUpdatedAt);
              }
              // Each row yields one FullTimer, and the list keeps the row order set by the query's
              // order by clause.
              _item = new FullTimer(_tmpTimer,_tmpCategory,_tmpHistory);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * Reports that this DAO needs no extra type converters; the list is always empty.
     */
    public final List getRequiredConverters() {
      return CollectionsKt.emptyList();
    }
  }
}
