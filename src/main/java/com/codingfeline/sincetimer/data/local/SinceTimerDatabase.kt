package com.codingfeline.sincetimer.data.local

import androidx.room.DeleteColumn
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import app.history.HistoryDao
import app.timer.local.TimerDao
import data.categories.CategoryDao

/**
 * The app's Room database at schema version 5. SinceTimerDatabase_Impl holds the schema and the
 * DAOs; app.datastore.AppDatabaseFactory opens it with the migrations from version 1.
 */
abstract class SinceTimerDatabase : RoomDatabase() {
    abstract val timerDao: TimerDao
    abstract val historyDao: HistoryDao
    abstract val categoryDao: CategoryDao

    override fun clearAllTables() {
        performClear(true, "category", "history", "timer")
    }

    /** The spec of the 4→5 auto-migration, which drops category.is_deletable. */
    @DeleteColumn(tableName = "category", columnName = "is_deletable")
    class SinceTimerMigrationCallback : AutoMigrationSpec
}
