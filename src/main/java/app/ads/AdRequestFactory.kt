package app.ads

import android.content.Context
import androidx.core.os.bundleOf
import app.privacy.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

interface AdRequestFactory {
    /**
     * The NonPersonalized status sends the "npa" extra set to "1" through the AdMob adapter; any other status
     * builds a plain request.
     */
    fun createRequest(status: ConsentStatus): AdRequest {
        return when (status) {
            is ConsentStatus.NonPersonalized -> AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf("npa" to "1")).build()
            else -> AdRequest.Builder().build()
        }
    }

    fun Context.createBanner(unitId: String): AdView {
        return AdView(this).apply {
            setAdUnitId(unitId)
            setAdSize(AdSize.BANNER)
        }
    }

    // Loads the ads one after another, each waiting until it has loaded or failed
    suspend fun loadAds(
        ads: Iterable<AdView>,
        status: ConsentStatus
    ) {
        // If neither listener callback runs for an ad, the ads after it are never requested.
        ads.asFlow().onEach { ad ->
            suspendCoroutine<Unit> { continuation ->
                ad.setAdListener(AdLoadListener(continuation))
                ad.loadAd(createRequest(status))
            }
        }.collect()
    }
}
