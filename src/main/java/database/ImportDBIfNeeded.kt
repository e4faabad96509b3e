package database

import backup.BackupManager

/** At the start: replaces the database with a staged import, if there is one. */
class ImportDBIfNeeded(private val backup: BackupManager) {
    suspend fun execute() = backup.importIfNeeded()
}
