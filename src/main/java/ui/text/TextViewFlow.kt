/*
 * Turns a TextView's edits into a flow that first yields the current text, then each sequence
 * passed to onTextChanged.
 */
package ui.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import bindings.InitialValueFlow
import bindings.asInitialValueFlow
import bindings.checkMainThread
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

fun TextView.textChanges(): InitialValueFlow<CharSequence> {
    return callbackFlow<CharSequence> {
        // Collection must start on the main thread, where the watcher is attached.
        checkMainThread()

        val listener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // With conflate, trySend keeps only the newest text while the collector is busy.
                trySend(s)
            }

            override fun afterTextChanged(s: Editable) = Unit
        }
        addTextChangedListener(listener)

        // The watcher is removed when collection stops, so the view stops calling it.
        awaitClose {
            removeTextChangedListener(listener)
        }

    }.conflate().asInitialValueFlow { text }
}
