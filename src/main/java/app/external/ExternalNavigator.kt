package app.external

import android.content.Context
import com.codingfeline.sincetimer.R

/** Where the settings' links lead and what sharing the app sends. */
class ExternalNavigator(context: Context) {
    val privacyPolicyUrl: String = context.getString(R.string.url_privacy_policy)
    val developerUrl: String = context.getString(R.string.url_developer)
    val playStoreUrl: String = context.getString(R.string.url_play_store)
    val shareText: String = context.getString(R.string.share_text)
}
