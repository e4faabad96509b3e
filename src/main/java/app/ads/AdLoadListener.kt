/*
 * Bridges an AdMob listener to a suspended caller: the first load or failure callback resumes the
 * stored continuation once, and a failure is also logged.
 */
package app.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

class AdLoadListener internal constructor(
    continuation: Continuation<Unit>
) : AdListener() {
    // A banner that refreshes calls back again; only the first callback resumes the load.
    private var continuation: Continuation<Unit>? = continuation

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)

        val failure = LoadFailure(error)
        Timber.tag("ADMOB_SINCETIMER").e(failure)
        continuation?.resume(Unit)
        // Clearing after resuming turns later callbacks into no-ops, because resuming a
        // continuation twice throws.
        continuation = null
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        continuation?.resume(Unit)
        continuation = null
    }
}
