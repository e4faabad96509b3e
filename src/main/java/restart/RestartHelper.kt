package restart

import android.content.Context
import com.jakewharton.processphoenix.ProcessPhoenix

/** Restarts the app in a new process, so that the next start applies a staged database import. */
object RestartHelper {
    fun restart(context: Context) = ProcessPhoenix.triggerRebirth(context)
}
