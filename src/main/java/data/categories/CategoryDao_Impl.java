/*
 * Implements the category DAO over a RoomDatabase. The constructor builds three statement adapters
 * that bind a Category's columns for insert, update and delete. One shared query helper prepares
 * the SQL, binds an optional id and maps each result row into a Category. The type column holds
 * the category type's integer code. Suspending writes pass their result through unit, so a
 * suspended call stays suspended.
 */
package data.categories;

import androidx.annotation.NonNull;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.room.EntityInsertAdapter;

import androidx.room.RoomDatabase;

import androidx.room.coroutines.FlowUtil;

import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import app.timer.domain.CategoryType;

import data.converters.Converters;

import java.util.ArrayList;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.flow.Flow;

/**
 * Hand-written in the form Room generates. Writes run through performSuspending in a transaction;
 * reads are Flows that re-run when the category table changes.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Category> __insertAdapterOfCategory;

  private final EntityDeleteOrUpdateAdapter<Category> __deleteAdapterOfCategory;

  private final EntityDeleteOrUpdateAdapter<Category> __updateAdapterOfCategory;

  public static final Companion Companion = new Companion(null);

  public CategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCategory = new EntityInsertAdapter<Category>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a conflict on a unique or key column aborts the statement and raises an
        // error instead of replacing the existing row.
        return "INSERT OR ABORT INTO `category` (`id`,`name`,`type`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Category entity) {
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getName());
        // The type is stored as its integer code rather than its name; reads turn it back through
        // Converters.toCategoryType.
        statement.bindLong(3, entity.getType().getCode());
      }
    };
    this.__deleteAdapterOfCategory = new EntityDeleteOrUpdateAdapter<Category>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by id alone, so the name and type of the passed category play no part.
        return "DELETE FROM `category` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Category entity) {
        statement.bindText(1, entity.getId());
      }
    };
    this.__updateAdapterOfCategory = new EntityDeleteOrUpdateAdapter<Category>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is bound twice, once as the new value and once in WHERE, so the row is found by
        // id and keeps it. If no row has that id, nothing changes.
        return "UPDATE OR ABORT `category` SET `id` = ?,`name` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Category entity) {
        statement.bindText(1, entity.getId());
        statement.bindText(2, entity.getName());
        statement.bindLong(3, entity.getType().getCode());
        statement.bindText(4, entity.getId());
      }
    };
  }

  @Override
  @NonNull
  public Object insert(@NonNull final Category category,
      @NonNull final Continuation<? super Unit> continuation) {
    // If the insert aborts, the exception propagates out of this suspending call to its caller.
    return unit(DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCategory.insert(_connection, category);
      return Unit.INSTANCE;
    }, continuation));
  }

  @Override
  @NonNull
  public Object update(@NonNull final Category category,
      @NonNull final Continuation<? super Unit> continuation) {
    return unit(DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfCategory.handle(_connection, category);
      return Unit.INSTANCE;
    }, continuation));
  }

  @Override
  @NonNull
  public Object delete(@NonNull final Category category,
      @NonNull final Continuation<? super Unit> continuation) {
    // The timers of the category go with it (foreign key ON DELETE CASCADE).
    return unit(DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfCategory.handle(_connection, category);
      return Unit.INSTANCE;
    }, continuation));
  }

  @Override
  @NonNull
  public Flow<List<Category>> observeCategory(@NonNull final String id) {
    // Emits an empty list when no category has that id and emits again whenever the category table
    // changes.
    return query("select * from category where id = ?", id);
  }

  @Override
  @NonNull
  public Flow<List<Category>> observeCategories() {
    // The system category (type 0, "no category") comes first, then the user's by name.
    return query("select * from category order by type asc, name asc", null);
  }

  // A null id means the SQL has no placeholder; a non-null id fills the first one.
  private Flow<List<Category>> query(final String _sql, final String id) {
    // false runs the query outside a transaction, and "category" is the only table whose changes
    // trigger a new emission.
    return FlowUtil.createFlow(__db, false, new String[] {"category"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (id != null) {
          _stmt.bindText(1, id);
        }
        // Columns are looked up by name, so select * works regardless of column order; a missing
        // column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final List<Category> _result = new ArrayList<Category>();
        while (_stmt.step()) {
          // The type is read as a long and narrowed to int before its code is decoded.
          final CategoryType _tmpType = Converters.INSTANCE.toCategoryType((int) _stmt.getLong(_columnIndexOfType));
          _result.add(new Category(_stmt.getText(_columnIndexOfId), _stmt.getText(_columnIndexOfName), _tmpType));
        }
        return _result;
      } finally {
        // The statement is closed even if binding or reading throws.
        _stmt.close();
      }
    });
  }

  // A suspended call hands back COROUTINE_SUSPENDED unchanged; a finished one yields Unit.
  private static Object unit(final Object _result) {
    return _result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? _result : Unit.INSTANCE;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * The database need not supply any type converters, because Converters is called directly as a
     * singleton.
     */
    public final List getRequiredConverters() {
      return CollectionsKt.emptyList();
    }
  }
}
