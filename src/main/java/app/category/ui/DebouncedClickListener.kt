/*
 * Opens the category selection dialog at most once per delayMillis window. The first click sets
 * clickLocked, later clicks return early, and a Runnable posted on the view clears the lock after
 * the delay.
 */
package app.category.ui

import android.view.View
import app.store.TimerEditStore

/**
 * Opens the category selection, ignoring further clicks for [delayMillis].
 */
class DebouncedClickListener(
    private val delayMillis: Long,
    private val store: TimerEditStore
) : View.OnClickListener {
    private var clickLocked = false
    override fun onClick(view: View) {
        if (clickLocked) {
            return
        }
        clickLocked = true
        view.postDelayed(ClickUnlocker(), delayMillis)
        createSelectDialog(view.context, store).show()
    }

    private inner class ClickUnlocker : Runnable {
        override fun run() {
            clickLocked = false
        }
    }
}
