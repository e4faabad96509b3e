package app.timer

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/** Runs a block of DAO calls in one database transaction. */
class RunDbTransaction(private val database: RoomDatabase) {
    suspend operator fun invoke(block: suspend () -> Unit) {
        database.withTransaction { block() }
    }
}
