package ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView

/** Keeps a screen's banners by ad unit id and pauses, resumes and destroys them with the screen. */
class AdsHelper : DefaultLifecycleObserver {
    private val adViews = mutableMapOf<String, AdView>()

    fun putAdView(unitId: String, adView: AdView) {
        adViews[unitId] = adView
    }

    fun getAdView(unitId: String): AdView? = adViews[unitId]

    override fun onResume(owner: LifecycleOwner) = adViews.values.forEach { it.resume() }

    override fun onPause(owner: LifecycleOwner) = adViews.values.forEach { it.pause() }

    override fun onDestroy(owner: LifecycleOwner) = adViews.values.forEach { it.destroy() }
}
