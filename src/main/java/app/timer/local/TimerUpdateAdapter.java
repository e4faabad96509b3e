/*
 * Supplies the SQL and binding for updating a timer row. The id is bound twice, as the new value
 * at 1 and as the match key at 4, so the row keeps its id while name and category_id change. OR
 * ABORT makes a constraint failure raise an error.
 */
package app.timer.local;

import androidx.annotation.NonNull;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class TimerUpdateAdapter extends EntityDeleteOrUpdateAdapter<Timer> {
  TimerUpdateAdapter() {
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "UPDATE OR ABORT `timer` SET `id` = ?,`name` = ?,`category_id` = ? WHERE `id` = ?";
  }

  @Override
  protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Timer entity) {
    statement.bindText(1, entity.getId());
    statement.bindText(2, entity.getName());
    statement.bindText(3, entity.getCategoryId());
    statement.bindText(4, entity.getId());
  }
}
