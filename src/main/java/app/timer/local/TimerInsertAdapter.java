/*
 * Supplies the SQL and binding for inserting a timer row, with id, name and category_id bound to
 * placeholders 1 to 3. OR ABORT makes a constraint failure, such as a duplicate name within a
 * category, cancel the statement and raise an error.
 */
package app.timer.local;

import androidx.annotation.NonNull;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class TimerInsertAdapter extends EntityInsertAdapter<Timer> {
  TimerInsertAdapter() {
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "INSERT OR ABORT INTO `timer` (`id`,`name`,`category_id`) VALUES (?,?,?)";
  }

  @Override
  protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Timer entity) {
    statement.bindText(1, entity.getId());
    statement.bindText(2, entity.getName());
    statement.bindText(3, entity.getCategoryId());
  }
}
