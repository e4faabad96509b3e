package app.ads

import android.content.Context
import androidx.core.os.bundleOf
import c1.h_2
import com.google.ads.mediation.admob.AdMobAdapter
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import z2.g_2
import z2.i_2

internal interface AdRequestFactory {
    /**
     * The b_2 status sends the "npa" extra set to "1" through the AdMob adapter; any other status
     * builds a plain request.
     */
    fun createRequest(status: h_2): g_2 {
        return when (status) {
            is h_2.b_2 -> g_2.a_2().b(AdMobAdapter::class.java, bundleOf("npa" to "1")).g()
            else -> g_2.a_2().g()
        }
    }

    fun Context.createBanner(unitId: String): i_2 {
        return i_2(this).apply {
            setAdUnitId(unitId)
            setAdSize(z2.h_2.i)
        }
    }

    // Loads the ads one after another, each waiting until it has loaded or failed
    suspend fun loadAds(
        ads: Iterable<i_2>,
        status: h_2
    ) {
        // If neither listener callback runs for an ad, the ads after it are never requested.
        ads.asFlow().onEach { ad ->
            suspendCoroutine<Unit> { continuation ->
                ad.setAdListener(AdLoadListener(continuation))
                ad.b(createRequest(status))
            }
        }.collect()
    }
}
