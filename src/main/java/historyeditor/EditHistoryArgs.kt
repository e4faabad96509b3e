package historyeditor

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the editHistory destination: an entry to edit, or the timer of a new entry. */
data class EditHistoryArgs(val historyId: String?, val timerId: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditHistoryArgs {
            return EditHistoryArgs(bundle.getString("historyId"), bundle.getString("timerId"))
        }
    }
}
