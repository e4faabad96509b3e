/*
 * Helpers for sharing text, opening a URL in a custom tab tinted with the theme's primary colour,
 * guarded Navigation component moves, and passing results between back stack entries through their
 * saved state handles.
 */
package app.ui.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.codingfeline.sincetimer.R

internal fun Context.shareText(content: String) {
    val sendIntent = Intent("android.intent.action.SEND").apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra("android.intent.extra.TEXT", content)
        type = "text/plain"
    }
    startActivity(sendIntent)
}

internal fun Context.openCustomTab(url: String) {
    androidx.browser.customtabs.CustomTabsIntent.Builder().setDefaultColorSchemeParams(
        androidx.browser.customtabs.CustomTabColorSchemeParams.Builder()
            .setToolbarColor(resolveThemeColor(this, R.attr.colorPrimary))
            .build()
    ).build().launchUrl(this, Uri.parse(url))
}

// Looks the action up on the current destination first, then on the graph
private fun NavController.findAction(destinationId: Int): NavAction? {
    return currentDestination?.getAction(destinationId)
        ?: graph.getAction(destinationId)
}

internal fun FragmentActivity.findNavHostController(@IdRes id: Int): NavController {
    val navHost = supportFragmentManager.findFragmentById(id)
    return (navHost as NavHostFragment).navController
}

internal fun NavController.navigateSafely(direction: NavDirections) {
    val action = findAction(direction.actionId)
    // Navigation is skipped when no action with this id is reachable, or when the action leads to
    // the current destination, such as a second tap arriving after the first has already moved
    // there.
    val shouldNavigate = action != null
            && currentDestination?.id != action.destinationId

    if (shouldNavigate) {
        navigate(direction)
    }
}

/**
 * This reads from the current entry, the side a result lands on after setSavedValue runs on the
 * screen above. It returns null when there is no back stack entry.
 */
internal fun <T> Fragment.getSavedValue(key: String): MutableLiveData<T>? {
    val currentBackStackEntry = findNavController()
        .currentBackStackEntry
    return currentBackStackEntry?.savedStateHandle
        ?.getLiveData<T>(key)
}

internal fun Fragment.setSavedValue(key: String, value: Any?) {
    val previousBackStackEntry = findNavController()
        .previousBackStackEntry
    // Writing into the previous entry lets the screen below observe the value through
    // getSavedValue once it is on top again.
    previousBackStackEntry?.savedStateHandle?.set(key, value)
}
