package com.codingfeline.sincetimer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Runs the app with Robolectric as its host: `mvn -B test -Dtest=Launch`. It starts the launcher activity that the
 * manifest names, lets the app route itself while the main looper's clock advances as on a device, and prints what
 * the resumed activity shows.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var current: ActivityController<out Activity>? = null
        for (second in 0 until SECONDS) {
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            if (current == null || current.get().javaClass != activityClass || current.get().isFinishing) {
                current = Robolectric.buildActivity(activityClass, intent).setup()
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            Thread.sleep(100) // the app's background threads get real time too
            intent = shadowOf(app).nextStartedActivity ?: shadowOf(current!!.get()).nextStartedActivity ?: intent
        }
        val activity = current!!.get()
        // A last layout pass, as the next frame on a device would draw the lists' rows.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        activity.window.decorView.apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        ShadowLooper.idleMainLooper()
        println("Resumed: ${activity.javaClass.name}")
        print(activity.window.decorView, 0)
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        if (id != null || text != null) {
            println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    private companion object {
        const val SECONDS = 30
    }
}
