package db

import backup.BackupManager

/** Writes the database to a backup file; throws when it cannot. */
class ExportDatabase(private val backup: BackupManager) {
    suspend fun export() = backup.export()
}
