/*
 * Upgrades a version 4 database to version 5 by copying the category rows' id, name and type into
 * a freshly defined table that takes the old table's place, then restoring the unique name index
 * and the full_timer view that reads from it. The view is dropped before the table swap and
 * recreated after it, and the migration callback runs last, once the schema is complete.
 */
package com.codingfeline.sincetimer.data.local;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.internal.Intrinsics;

public final class Migration4To5 extends Migration {

    /**
     * Created once per instance; its onPostMigrate hook is called only after every SQL step of
     * migrate has run.
     */
    private final AutoMigrationSpec callback;

    public Migration4To5() {
        // Room applies this migration only when a database stored at version 4 is opened at
        // version 5.
        super(4, 5);
        this.callback = new SinceTimerDatabase.SinceTimerMigrationCallback();
    }

    // Rebuilds the category table and recreates the full_timer view on top of it.
    @Override
    public void migrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // The view selects from category, so it goes before that table is dropped and renamed, and
        // comes back only once the replacement has its final name.
        SQLite.execSQL(connection, "DROP VIEW full_timer");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The id, name and type values are copied unchanged, so a timer whose category_id matched
        // a category id still matches it afterwards.
        SQLite.execSQL(connection, "INSERT INTO `_new_category` (`id`,`name`,`type`) SELECT `id`,`name`,`type` FROM `category`");
        SQLite.execSQL(connection, "DROP TABLE `category`");
        SQLite.execSQL(connection, "ALTER TABLE `_new_category` RENAME TO `category`");
        // Dropping the old table removed its index, so it is rebuilt on the renamed table; this
        // step fails if two copied rows share a name.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_category_name` ON `category` (`name`)");
        SQLite.execSQL(connection, "CREATE VIEW `full_timer` AS select\n        timer.id as timer_id,\n        timer.name as timer_name,\n        timer.category_id as timer_category_id,\n        category.id as category_id,\n        category.name as category_name,\n        category.type as category_type,\n        latest_full_history.id as history_id,\n        latest_full_history.timer_id as history_timer_id,\n        latest_full_history.note as history_note,\n        latest_full_history.timestamp as history_timestamp,\n        latest_full_history.updated_at as history_updated_at\n    from\n        timer\n        left outer join category\n            on timer.category_id = category.id\n        left outer join\n        (\n            select\n                history.*\n            from\n                history\n                inner join (\n                    select\n                        timer_id,\n                        max(timestamp) as timestamp\n                    from\n                        history\n                    group by timer_id\n                    ) as latest_history\n            on\n                history.timer_id = latest_history.timer_id\n                and history.timestamp = latest_history.timestamp\n        ) as latest_full_history\n            on timer.id = latest_full_history.timer_id");
        this.callback.onPostMigrate(connection);
    }
}
