package backup

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.datastore.AppDatabaseFactory
import com.codingfeline.sincetimer.data.local.SinceTimerDatabase
import dispatcher.AppDispatchers
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.withContext
import org.threeten.bp.format.DateTimeFormatter
import time.Clock

/**
 * Backs the database up and restores it. An export copies the database into a backup file; an import stages the
 * picked file, and the next start puts it in place of the database before anything opens it.
 */
class BackupManager(
    private val context: Context,
    private val database: Provider<SinceTimerDatabase>,
    private val dispatchers: AppDispatchers,
    private val clock: Clock,
) {
    private val staged get() = File(context.filesDir, "import.db")

    /** Below API 30 the backup goes to the shared documents folder (which needs the storage permission);
     * from API 30 on, to the app's own documents folder on the external storage. */
    suspend fun export(): File = withContext(dispatchers.io) {
        val db = database.get().openHelper.writableDatabase
        db.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
        val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        }
        dir.mkdirs()
        val name = "sincetimer_${clock.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))}.db"
        File(db.path!!).copyTo(File(dir, name), overwrite = true)
    }

    /** Copies the picked file aside for the next start; false when it cannot be read or is no database. */
    suspend fun prepareImport(uri: String): Boolean = withContext(dispatchers.io) {
        val input = context.contentResolver.openInputStream(Uri.parse(uri)) ?: return@withContext false
        input.use { source -> staged.outputStream().use { source.copyTo(it) } }
        val header = ByteArray(16).also { bytes -> staged.inputStream().use { it.read(bytes) } }
        (String(header, Charsets.US_ASCII) == "SQLite format 3\u0000").also { if (!it) staged.delete() }
    }

    /** Replaces the database with a staged import, if there is one. Runs at the start, before the database opens. */
    suspend fun importIfNeeded() = withContext(dispatchers.io) {
        if (staged.exists()) {
            val target = context.getDatabasePath(AppDatabaseFactory.DATABASE_NAME)
            listOf("-wal", "-shm", "-journal").forEach { File(target.path + it).delete() }
            staged.copyTo(target, overwrite = true)
            staged.delete()
        }
    }
}
