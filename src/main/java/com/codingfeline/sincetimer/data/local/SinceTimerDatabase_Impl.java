/*
 * Room database implementation for the timer, history and category tables plus the full_timer view
 * built over them. Each DAO is created lazily on first access and bound to this database. The open
 * delegate creates the version 5 schema on a new database and checks an existing one against
 * expected table and view definitions. On each open it enables foreign keys before starting
 * invalidation tracking. It registers one automatic 4 to 5 migration, and its invalidation tracker
 * maps the view to its three base tables so that writes to any of them reach observers of the
 * view.
 */
package com.codingfeline.sincetimer.data.local;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenDelegate;

import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import data.categories.CategoryDao;
import data.categories.CategoryDao_Impl;

import app.history.HistoryDao;
import app.history.HistoryDaoImpl;

import app.timer.local.TimerDao;
import app.timer.local.TimerDao_Impl;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

public final class SinceTimerDatabase_Impl extends SinceTimerDatabase {
    /**
     * Each holder builds its DAO on the first getValue call and returns that same instance
     * afterwards; Kotlin's default lazy mode synchronizes that first construction.
     */
    private final Lazy timerDao;
    private final Lazy historyDao;
    private final Lazy categoryDao;

    public SinceTimerDatabase_Impl() {
        SinceTimerDatabase_Impl this_ = this;
        timerDao = LazyKt.lazy(() -> timerDao_delegate$lambda(this_));
        historyDao = LazyKt.lazy(() -> historyDao_delegate$lambda(this_));
        categoryDao = LazyKt.lazy(() -> categoryDao_delegate$lambda(this_));
    }

    private static final TimerDao_Impl timerDao_delegate$lambda(SinceTimerDatabase_Impl this$0) {
        return new TimerDao_Impl(this$0);
    }

    private static final HistoryDaoImpl historyDao_delegate$lambda(SinceTimerDatabase_Impl this$0) {
        return new HistoryDaoImpl(this$0);
    }

    private static final CategoryDao_Impl categoryDao_delegate$lambda(SinceTimerDatabase_Impl this$0) {
        return new CategoryDao_Impl(this$0);
    }

    /**
     * Static bridge through which the anonymous open delegate starts invalidation tracking on the
     * connection it has just opened.
     */
    public static final void access$_init_$initialize(SinceTimerDatabase_Impl $this, SQLiteConnection connection) {
        $this.internalInitInvalidationTracker(connection);
    }

    /**
     * Keys each DAO interface by its Kotlin class and maps it to the converter classes its
     * implementation's companion reports, so Room can match them against the converters supplied
     * when the database is built.
     */
    @Override
    protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        Map _map = new LinkedHashMap();
        _map.put(Reflection.getOrCreateKotlinClass(TimerDao.class), TimerDao_Impl.Companion.getRequiredConverters());
        _map.put(Reflection.getOrCreateKotlinClass(HistoryDao.class), HistoryDaoImpl.Companion.getRequiredConverters());
        _map.put(Reflection.getOrCreateKotlinClass(CategoryDao.class), CategoryDao_Impl.Companion.getRequiredConverters());
        return _map;
    }

    @Override
    public TimerDao getTimerDao() {
        // The first call constructs the TimerDao_Impl; later calls return the cached one.
        return (TimerDao) timerDao.getValue();
    }

    @Override
    public HistoryDao getHistoryDao() {
        return (HistoryDao) historyDao.getValue();
    }

    @Override
    public CategoryDao getCategoryDao() {
        return (CategoryDao) categoryDao.getValue();
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Version 5 plus two identity hashes; the first is the same string written into
        // room_master_table by createAllTables, so both places must change together whenever the
        // schema changes.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(5, "fa45f62ea4a6fb144349ebc93780a9ca", "5ee2d48a5ade9c173fb44e304bf2d4ea") {

            @Override
            public void createAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_category_name` ON `category` (`name`)");
                // History's foreign key names timer before that table exists; SQLite resolves
                // foreign key targets when rows are written, not when the table is created.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `timer_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `note` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`timer_id`) REFERENCES `timer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This unique pair allows at most one history row per timer per timestamp, so the
                // view's max(timestamp) join yields at most one history row for each timer.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_history_timer_id_timestamp` ON `history` (`timer_id`, `timestamp`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_history_timer_id` ON `history` (`timer_id`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_history_updated_at` ON `history` (`updated_at`)");
                // Deleting a category deletes its timers, and through history's own cascade their
                // history rows too, but only on connections where foreign keys are enabled, as
                // onOpen does.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `timer` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`category_id`) REFERENCES `category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_timer_name_category_id` ON `timer` (`name`, `category_id`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_timer_category_id` ON `timer` (`category_id`)");
                // Yields one row per timer: category columns are null when no category id matches,
                // and history columns are null when the timer has no history. For a timer with
                // history at timestamps 100 and 250, the row carries the entry at 250.
                SQLite.execSQL(connection, "CREATE VIEW `full_timer` AS select\n        timer.id as timer_id,\n        timer.name as timer_name,\n        timer.category_id as timer_category_id,\n        category.id as category_id,\n        category.name as category_name,\n        category.type as category_type,\n        latest_full_history.id as history_id,\n        latest_full_history.timer_id as history_timer_id,\n        latest_full_history.note as history_note,\n        latest_full_history.timestamp as history_timestamp,\n        latest_full_history.updated_at as history_updated_at\n    from\n        timer\n        left outer join category\n            on timer.category_id = category.id\n        left outer join\n        (\n            select\n                history.*\n            from\n                history\n                inner join (\n                    select\n                        timer_id,\n                        max(timestamp) as timestamp\n                    from\n                        history\n                    group by timer_id\n                    ) as latest_history\n            on\n                history.timer_id = latest_history.timer_id\n                and history.timestamp = latest_history.timestamp\n        ) as latest_full_history\n            on timer.id = latest_full_history.timer_id");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; INSERT OR REPLACE overwrites it rather than
                // failing if the row already exists.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa45f62ea4a6fb144349ebc93780a9ca')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Every statement uses IF EXISTS, so a partly created schema can still be cleared
                // without an error.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `category`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `history`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `timer`");
                SQLite.execSQL(connection, "DROP VIEW IF EXISTS `full_timer`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
                SinceTimerDatabase_Impl.access$_init_$initialize(SinceTimerDatabase_Impl.this, connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Runs before any migration step touches the schema.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Each table is checked the same way: build the expected TableInfo, read the live
                // one from the connection, compare them, and return a failure with both
                // descriptions at the first mismatch, in the order category, history, timer, then
                // the view. In each Column, the boolean marks NOT NULL and the following number is
                // the primary key position, 1 for id and 0 for columns outside the key.
                Map _columnsCategory = new LinkedHashMap();
                _columnsCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCategory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                Set _foreignKeysCategory = new LinkedHashSet();
                Set _indicesCategory = new LinkedHashSet();
                _indicesCategory.add(new TableInfo.Index("index_category_name", true, CollectionsKt.listOf("name"), CollectionsKt.listOf("ASC")));
                TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                TableInfo _existingCategory = TableInfo.Companion.read(connection, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new RoomOpenDelegate.ValidationResult(false, "category(com.codingfeline.sincetimer.data.local.category.Category).\n Expected:\n" + _infoCategory + "\n Found:\n" + _existingCategory);
                }
                Map _columnsHistory = new LinkedHashMap();
                _columnsHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsHistory.put("timer_id", new TableInfo.Column("timer_id", "TEXT", true, 0, null, 1));
                _columnsHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsHistory.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
                _columnsHistory.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                Set _foreignKeysHistory = new LinkedHashSet();
                // Arguments follow the declared clause: referenced table timer, ON DELETE CASCADE,
                // ON UPDATE NO ACTION, local column timer_id, referenced column id.
                _foreignKeysHistory.add(new TableInfo.ForeignKey("timer", "CASCADE", "NO ACTION", CollectionsKt.listOf("timer_id"), CollectionsKt.listOf("id")));
                Set _indicesHistory = new LinkedHashSet();
                _indicesHistory.add(new TableInfo.Index("index_history_timer_id_timestamp", true, CollectionsKt.listOf(new String[]{"timer_id", "timestamp"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
                _indicesHistory.add(new TableInfo.Index("index_history_timer_id", false, CollectionsKt.listOf("timer_id"), CollectionsKt.listOf("ASC")));
                _indicesHistory.add(new TableInfo.Index("index_history_updated_at", false, CollectionsKt.listOf("updated_at"), CollectionsKt.listOf("ASC")));
                TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
                TableInfo _existingHistory = TableInfo.Companion.read(connection, "history");
                if (!_infoHistory.equals(_existingHistory)) {
                    return new RoomOpenDelegate.ValidationResult(false, "history(com.codingfeline.sincetimer.data.local.history.History).\n Expected:\n" + _infoHistory + "\n Found:\n" + _existingHistory);
                }
                Map _columnsTimer = new LinkedHashMap();
                _columnsTimer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsTimer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsTimer.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
                Set _foreignKeysTimer = new LinkedHashSet();
                // Must mirror the ON DELETE CASCADE clause on category_id in the CREATE TABLE
                // statement, or validation reports a mismatch on every open.
                _foreignKeysTimer.add(new TableInfo.ForeignKey("category", "CASCADE", "NO ACTION", CollectionsKt.listOf("category_id"), CollectionsKt.listOf("id")));
                Set _indicesTimer = new LinkedHashSet();
                _indicesTimer.add(new TableInfo.Index("index_timer_name_category_id", true, CollectionsKt.listOf(new String[]{"name", "category_id"}), CollectionsKt.listOf(new String[]{"ASC", "ASC"})));
                _indicesTimer.add(new TableInfo.Index("index_timer_category_id", false, CollectionsKt.listOf("category_id"), CollectionsKt.listOf("ASC")));
                TableInfo _infoTimer = new TableInfo("timer", _columnsTimer, _foreignKeysTimer, _indicesTimer);
                TableInfo _existingTimer = TableInfo.Companion.read(connection, "timer");
                if (!_infoTimer.equals(_existingTimer)) {
                    return new RoomOpenDelegate.ValidationResult(false, "timer(com.codingfeline.sincetimer.data.local.timer.Timer).\n Expected:\n" + _infoTimer + "\n Found:\n" + _existingTimer);
                }
                // The view is checked by comparing this SQL text with the SQL stored for the view,
                // so it must match, character for character, both the text in createAllTables and
                // the text in Migration4To5.
                ViewInfo _infoFullTimer = new ViewInfo("full_timer", "CREATE VIEW `full_timer` AS select\n        timer.id as timer_id,\n        timer.name as timer_name,\n        timer.category_id as timer_category_id,\n        category.id as category_id,\n        category.name as category_name,\n        category.type as category_type,\n        latest_full_history.id as history_id,\n        latest_full_history.timer_id as history_timer_id,\n        latest_full_history.note as history_note,\n        latest_full_history.timestamp as history_timestamp,\n        latest_full_history.updated_at as history_updated_at\n    from\n        timer\n        left outer join category\n            on timer.category_id = category.id\n        left outer join\n        (\n            select\n                history.*\n            from\n                history\n                inner join (\n                    select\n                        timer_id,\n                        max(timestamp) as timestamp\n                    from\n                        history\n                    group by timer_id\n                    ) as latest_history\n            on\n                history.timer_id = latest_history.timer_id\n                and history.timestamp = latest_history.timestamp\n        ) as latest_full_history\n            on timer.id = latest_full_history.timer_id");
                ViewInfo _existingFullTimer = ViewInfo.Companion.read(connection, "full_timer");
                if (!_infoFullTimer.equals(_existingFullTimer)) {
                    return new RoomOpenDelegate.ValidationResult(false, "full_timer(com.codingfeline.sincetimer.data.local.timer.FullTimer).\n Expected:\n" + _infoFullTimer + "\n Found:\n" + _existingFullTimer);
                }
                // Reached only when all three tables and the view match their expected
                // definitions.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        // The one migration builds its own callback, so the autoMigrationSpecs map passed in is
        // not read.
        List _autoMigrations = new ArrayList();
        _autoMigrations.add(new Migration4To5());
        return _autoMigrations;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Stays empty, since the tracked tables have no shadow tables to map.
        Map shadowTablesMap = new LinkedHashMap();
        Map viewTables = new LinkedHashMap();
        Set _tablesFullTimer = new LinkedHashSet();
        _tablesFullTimer.add("timer");
        _tablesFullTimer.add("category");
        _tablesFullTimer.add("history");
        // Lets observers of full_timer be invalidated whenever timer, category or history changes,
        // since the view has no storage of its own.
        viewTables.put("full_timer", _tablesFullTimer);
        // The trailing names are the base tables whose changes the tracker watches.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "category", "history", "timer");
    }

    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        // Empty, so no auto-migration spec instances have to be supplied when the database is
        // built.
        return new LinkedHashSet();
    }
}
