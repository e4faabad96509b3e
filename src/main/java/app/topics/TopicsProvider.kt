/*
 * Exposes the platform Topics API as a ListenableFuture, so callers that do not use coroutines can
 * still fetch topics. create returns null when TopicsManager.obtain yields no manager for the
 * context. Otherwise it returns a private implementation that wraps the suspend getTopics call in
 * a future.
 */
package app.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsProvider {
    abstract fun fetchTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            return TopicsManager.obtain(context)?.let { manager ->
                PlatformTopicsProvider(manager)
            }
        }
    }

    private class PlatformTopicsProvider(private val mTopicsManager: TopicsManager) : TopicsProvider() {
        override fun fetchTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Each call builds a fresh scope on the default dispatcher. A failure in getTopics
            // completes the returned future exceptionally.
            return CoroutineScope(Dispatchers.Default)
                .async {
                    mTopicsManager.getTopics(request)
                }
                .asListenableFuture()
        }
    }
}
