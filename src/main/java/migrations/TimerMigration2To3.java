/*
 * Moves the database from version 2 to 3 so that every timer has a category. migrate first inserts
 * a placeholder system category and points every uncategorized timer at it. It then rebuilds the
 * timer table with category_id made NOT NULL and tied to category by a foreign key that cascades
 * on delete.
 */
package migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;

import database.MigrationUtil;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import app.timer.domain.CategoryType;

public final class TimerMigration2To3 extends Migration {
    public TimerMigration2To3() {
        super(2, 3);
    }

    private static Unit insertDefaultCategory(ContentValues defaultCategory, ContentValues defaultCategoryId, SupportSQLiteDatabase $this$runInTransaction) {
        Intrinsics.checkNotNullParameter($this$runInTransaction, "$this$runInTransaction");
        // This conflict mode rolls the transaction back on a constraint clash instead of silently
        // skipping the placeholder row.
        $this$runInTransaction.insert("category", SQLiteDatabase.CONFLICT_ROLLBACK, defaultCategory);
        // No where-arguments are needed here; for example, a timer whose category_id is NULL ends
        // up with category_id NO_CATEGORY.
        $this$runInTransaction.update("timer", SQLiteDatabase.CONFLICT_ROLLBACK, defaultCategoryId, "category_id is NULL", null);
        return Unit.INSTANCE;
    }

    private static Unit rebuildTimerTable(SupportSQLiteDatabase $this$runInTransaction) {
        Intrinsics.checkNotNullParameter($this$runInTransaction, "$this$runInTransaction");
        // Renaming keeps the old rows available as the copy source while the new table takes the
        // original name.
        $this$runInTransaction.execSQL("alter table timer rename to timer_temp");
        $this$runInTransaction.execSQL(
            "CREATE TABLE IF NOT EXISTS `timer` "
            + "(`id` TEXT NOT NULL, `name` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`category_id`) REFERENCES `category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

        // Copy the rows of the old table into the rebuilt one
        Cursor cursor = $this$runInTransaction.query("select * from timer_temp");
        try {
            // An empty old table skips the column lookups, but it is still dropped and the indexes
            // are still created below.
            int count = cursor.getCount();
            if (count > 0) {

                int idColumn = cursor.getColumnIndex("id");
                int nameColumn = cursor.getColumnIndex("name");
                int categoryIdColumn = cursor.getColumnIndex("category_id");

                while (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();
                    values.put("id", cursor.getString(idColumn));
                    values.put("name", cursor.getString(nameColumn));
                    values.put("category_id", cursor.getString(categoryIdColumn));

                    // A row whose id already exists in the new table is skipped rather than
                    // aborting the copy.
                    $this$runInTransaction.insert("timer", SQLiteDatabase.CONFLICT_IGNORE, values);
                }
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // Closes the cursor before the error propagates, so a failed copy does not leave
                // it open.
                CloseableKt.closeFinally(cursor, error);
            }
        }
        CloseableKt.closeFinally(cursor, null);

        // Dropping the old table also drops the indexes that followed it through the rename, which
        // frees their names for re-creation below.
        $this$runInTransaction.execSQL("drop table timer_temp");
        $this$runInTransaction.execSQL("CREATE UNIQUE INDEX `index_timer_name_category_id` ON `timer` (`name`, `category_id`)");
        $this$runInTransaction.execSQL("CREATE  INDEX `index_timer_category_id` ON `timer` (`category_id`)");

        return Unit.INSTANCE;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        ContentValues defaultCategory = new ContentValues();
        defaultCategory.put("id", "NO_CATEGORY");
        defaultCategory.put("name", "");
        defaultCategory.put("type", CategoryType.SYSTEM.getCode());
        defaultCategory.put("is_deletable", false);

        ContentValues defaultCategoryId = new ContentValues();
        defaultCategoryId.put("category_id", "NO_CATEGORY");

        // The default-category step runs before the rebuild because every copied category_id must
        // already be non-null.
        MigrationUtil.runInTransaction(db, tx -> insertDefaultCategory(defaultCategory, defaultCategoryId, tx));
        MigrationUtil.runInTransaction(db, tx -> rebuildTimerTable(tx));
    }
}
