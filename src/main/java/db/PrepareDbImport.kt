package db

import backup.BackupManager

/** Stages a picked backup file to replace the database at the next start; false when it is not one. */
class PrepareDbImport(private val backup: BackupManager) {
    suspend fun prepare(uri: String): Boolean = backup.prepareImport(uri)
}
