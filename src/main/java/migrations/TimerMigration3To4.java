/*
 * Moves the database from version 3 to 4. It rebuilds the history table to add an updated_at
 * column and its indexes. It then creates the full_timer view, which joins every timer to its
 * category and to its most recent history entry.
 */
package migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;

import database.MigrationUtil;

import kotlin.jvm.internal.Intrinsics;

public final class TimerMigration3To4 extends Migration {
    public TimerMigration3To4() {
        super(3, 4);
    }

    private static Unit rebuildHistoryTable(SupportSQLiteDatabase $this$runInTransaction) {
        Intrinsics.checkNotNullParameter($this$runInTransaction, "$this$runInTransaction");
        // The old table is renamed so that its rows can be copied into a freshly created history
        // table of the same name.
        $this$runInTransaction.execSQL("alter table history rename to history_temp");
        $this$runInTransaction.execSQL("CREATE TABLE IF NOT EXISTS `history` "
                + "(`id` TEXT NOT NULL, `timer_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `note` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`timer_id`) REFERENCES `timer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        );
        // Existing rows have no updated_at value, so each copied row gets 0.
        $this$runInTransaction.execSQL("INSERT INTO history (id, timer_id, timestamp, note, updated_at) SELECT id, timer_id, timestamp, note, 0 FROM history_temp");
        $this$runInTransaction.execSQL("drop table history_temp");
        // The old indexes went away with history_temp, so they are rebuilt here; the unique one
        // allows only one entry per timer and timestamp.
        $this$runInTransaction.execSQL("CREATE UNIQUE INDEX `index_history_timer_id_timestamp` ON `history` (`timer_id`, `timestamp`)");
        $this$runInTransaction.execSQL("CREATE  INDEX `index_history_timer_id` ON `history` (`timer_id`)");
        $this$runInTransaction.execSQL("CREATE  INDEX `index_history_updated_at` ON `history` (`updated_at`)");
        return Unit.INSTANCE;
    }

    private static Unit createFullTimerView(SupportSQLiteDatabase $this$runInTransaction) {
        Intrinsics.checkNotNullParameter($this$runInTransaction, "$this$runInTransaction");
        // The left outer joins keep timers that lack a category or any history, leaving those
        // columns null. The inner subquery finds each timer's largest timestamp, and joining back
        // on timer_id and timestamp pulls in that whole row. For example, a timer with entries at
        // 100 and 250 shows the id and note of the 250 entry. The unique index on (timer_id,
        // timestamp) means only one entry can match per timer.
        $this$runInTransaction.execSQL("CREATE VIEW `full_timer` AS select\n" +
                "        timer.id as timer_id,\n" +
                "        timer.name as timer_name,\n" +
                "        timer.category_id as timer_category_id,\n" +
                "        category.id as category_id,\n" +
                "        category.name as category_name,\n" +
                "        category.type as category_type,\n" +
                "        category.is_deletable as category_is_deletable,\n" +
                "        latest_full_history.id as history_id,\n" +
                "        latest_full_history.timer_id as history_timer_id,\n" +
                "        latest_full_history.note as history_note,\n" +
                "        latest_full_history.timestamp as history_timestamp,\n" +
                "        latest_full_history.updated_at as history_updated_at\n" +
                "    from\n" +
                "        timer\n" +
                "        left outer join category\n" +
                "            on timer.category_id = category.id\n" +
                "        left outer join\n" +
                "        (\n" +
                "            select\n" +
                "                history.*\n" +
                "            from\n" +
                "                history\n" +
                "                inner join (\n" +
                "                    select\n" +
                "                        timer_id,\n" +
                "                        max(timestamp) as timestamp\n" +
                "                    from\n" +
                "                        history\n" +
                "                    group by timer_id\n" +
                "                    ) as latest_history\n" +
                "            on\n" +
                "                history.timer_id = latest_history.timer_id\n" +
                "                and history.timestamp = latest_history.timestamp\n" +
                "        ) as latest_full_history\n" +
                "            on timer.id = latest_full_history.timer_id"
        );
        return Unit.INSTANCE;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // The rebuild comes first so that the view is defined over the new history table.
        MigrationUtil.runInTransaction(db, tx -> rebuildHistoryTable(tx));
        MigrationUtil.runInTransaction(db, tx -> createFullTimerView(tx));
    }
}
