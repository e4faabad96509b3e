package app.modules

import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/** Logs a processor's failure instead of letting it end the app. */
val storeErrorLogger = CoroutineExceptionHandler { _, error -> Timber.e(error, "store processor failed") }
