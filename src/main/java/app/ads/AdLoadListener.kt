package app.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

class AdLoadListener internal constructor(
    private val continuation: Continuation<Unit>
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)

        val message = LoadFailure(error)
        Timber.tag("ADMOB_SINCETIMER").e(message)
        // A failed load still resumes, so the ads after it keep loading. A continuation may be
        // resumed only once.
        continuation.resume(Unit)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        continuation.resume(Unit)
    }
}
