package plusmode

import android.content.Context
import com.codingfeline.sincetimer.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Tells the user that the plus mode purchase is still pending. */
fun showPendingPlusModeDescription(context: Context) {
    MaterialAlertDialogBuilder(context)
        .setTitle(R.string.pending_plus_mode_title)
        .setMessage(R.string.pending_plus_mode_message)
        .setPositiveButton(R.string.ok, null)
        .show()
}
