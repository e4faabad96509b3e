package logging

import timber.log.Timber

/** The app's debug log over Timber. */
object Logger {
    fun log(message: String) = Timber.d(message)

    fun withTag(tag: String): Timber.Tree = Timber.tag(tag)
}
