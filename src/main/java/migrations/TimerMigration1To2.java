/*
 * Moves the schema from version 1 to 2 by adding a unique index, so that no two timers share a
 * name within one category.
 */
package migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class TimerMigration1To2 extends Migration {
    public TimerMigration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE UNIQUE INDEX `index_timer_name_category_id` ON `timer` (`name`, `category_id`)");
    }
}
