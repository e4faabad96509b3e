/*
 * Supplies the SQL and binding for deleting a timer row; only the given Timer's id is bound, so
 * its name and category do not affect which row goes.
 */
package app.timer.local;

import androidx.annotation.NonNull;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class TimerDeleteAdapter extends EntityDeleteOrUpdateAdapter<Timer> {
  TimerDeleteAdapter() {
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "DELETE FROM `timer` WHERE `id` = ?";
  }

  @Override
  protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Timer entity) {
    statement.bindText(1, entity.getId());
  }
}
