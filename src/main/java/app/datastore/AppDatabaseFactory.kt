package app.datastore

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.timer.domain.CategoryConstants
import com.codingfeline.sincetimer.data.local.SinceTimerDatabase
import migrations.DatabaseMigrations

/** Opens the app's database, creating it at version 5 or upgrading an older one. */
object AppDatabaseFactory {
    const val DATABASE_NAME = "since_timer.db"

    @JvmStatic
    fun create(context: Context, callback: RoomDatabase.Callback): SinceTimerDatabase =
        // No driver is set: migrations 1→4 work on SupportSQLiteDatabase.
        Room.databaseBuilder(context, SinceTimerDatabase::class.java, DATABASE_NAME)
            .addMigrations(*DatabaseMigrations.getMigrations())
            .addCallback(callback)
            .build()
}

/** Gives a new database the "no category" row that every timer falls back to. */
class DefaultCategoryCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        val category = CategoryConstants.getNoCategory()
        val values = ContentValues()
        values.put("id", category.id)
        values.put("name", category.name)
        values.put("type", category.type.code)
        db.insert("category", SQLiteDatabase.CONFLICT_ABORT, values)
    }
}
