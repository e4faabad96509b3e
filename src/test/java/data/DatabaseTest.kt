/*
 * Checks the database schema two ways. DatabaseTest opens a fresh database through DataGraph and
 * expects version 5, the listed tables and view, and enforced foreign keys. UpgradeTest builds an
 * older file by hand, then lets DataGraph open it so the app's upgrade path brings it to version 5
 * with its rows intact. It runs once for each starting version from 1 to 4.
 */
package data

import android.database.sqlite.SQLiteConstraintException
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.datastore.AppDatabaseFactory
import app.timer.domain.CategoryConstants
import app.timer.domain.TimerSort
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import migrations.DatabaseMigrations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseTest {
    @Test
    fun createsTheSchemaAtVersion5WithForeignKeysOn() {
        val db = DataGraph().db.openHelper.writableDatabase
        assertEquals(5, db.version)
        // Lists each schema object as "type name", sorted by name. It leaves out the metadata
        // table, SQLite's own tables and names beginning with "index".
        val names = db.query("select type || ' ' || name from sqlite_master where name not like '%metadata' and name not like 'sqlite%' and name not like 'index%' order by name")
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        // Sorted by name, so the view full_timer falls between category and history.
        assertEquals(listOf("table category", "view full_timer", "table history", "table room_master_table", "table timer"), names)
        // No category row has the id 'missing', so this insert succeeds only if foreign keys are
        // off on this connection.
        assertThrows(SQLiteConstraintException::class.java) {
            db.execSQL("insert into timer (id, name, category_id) values ('t', 'Walk', 'missing')")
        }
    }
}

/** A database left at an older version by an earlier release opens at version 5 with its rows. */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpgradeTest(private val version: Int) {
    companion object {
        /**
         * Each array is one constructor argument list, so the class is made four times, with
         * version 1, 2, 3 and 4.
         */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "from version {0}")
        fun versions() = listOf(1, 2, 3, 4).map { arrayOf<Any>(it) }
    }

    // Version 1 as the migrations expect it; later versions are reached with the migrations.
    private fun createVersion1(db: SupportSQLiteDatabase) {
        // In this shape timer.category_id is nullable and has no foreign key, so t1 can be stored
        // with NULL.
        db.execSQL("CREATE TABLE category (id TEXT NOT NULL, name TEXT NOT NULL, type INTEGER NOT NULL, is_deletable INTEGER NOT NULL, PRIMARY KEY(id))")
        db.execSQL("CREATE TABLE timer (id TEXT NOT NULL, name TEXT NOT NULL, category_id TEXT, PRIMARY KEY(id))")
        db.execSQL("CREATE TABLE history (id TEXT NOT NULL, timer_id TEXT NOT NULL, timestamp INTEGER NOT NULL, note TEXT NOT NULL, PRIMARY KEY(id))")
        db.execSQL("INSERT INTO category VALUES ('home', 'Home', 1, 1)")
        db.execSQL("INSERT INTO timer VALUES ('t1', 'Walk', NULL), ('t2', 'Read', 'home')")
        // Two entries for t1, so the upgrade must keep the later one, 'second' at 2000 ms, as its
        // latest.
        db.execSQL("INSERT INTO history VALUES ('h1', 't1', 1000, 'first'), ('h2', 't1', 2000, 'second')")
    }

    @Test
    fun upgradesToVersion5() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The helper's version is the parameter, so onCreate leaves the file at exactly that
        // version for DataGraph to upgrade.
        val callback = object : SupportSQLiteOpenHelper.Callback(version) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                createVersion1(db)
                // Applies the first version - 1 migrations in list order on top of the version 1
                // shape. Version 1 runs none and version 4 runs three.
                DatabaseMigrations.getMigrations().take(version - 1).forEach { it.migrate(db) }
            }

            // Not reached here, since the file is new and only onCreate runs.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // Touching writableDatabase runs onCreate and records the version. Closing then releases
        // the file before DataGraph opens the same DATABASE_NAME.
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(AppDatabaseFactory.DATABASE_NAME).callback(callback).build()
        ).apply { writableDatabase; close() }

        // Opening through AppDatabaseFactory must upgrade the file from its version to 5.
        val data = DataGraph(context)
        val rows = data.observeTimers(null, TimerSort.TIMER_NAME_ASC).first()
        // In name order, Read keeps category Home and has no entry, so its note prints null. Walk
        // had no category and shows 'second', its later note.
        assertEquals(listOf("Read Home null", "Walk  second"), rows.map { "${it.timer.name} ${it.category.name} ${it.history?.note}" })
        // Timer t1's NULL category is expected to come out as the built-in no-category entry.
        assertEquals(CategoryConstants.getNoCategory(), rows[1].category)
        // The upgraded history row must still hold h2's 2000 ms once read back through
        // ZonedDateTime.
        assertEquals(2000L, rows[1].history!!.timestamp.toInstant().toEpochMilli())
        assertEquals(5, data.db.openHelper.writableDatabase.version)
    }
}
