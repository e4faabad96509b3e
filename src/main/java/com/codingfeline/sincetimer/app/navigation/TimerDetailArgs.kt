/*
 * Reads the required timerId string from a navigation Bundle into TimerDetailArgs.
 */
package com.codingfeline.sincetimer.app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the timerDetail destination (what safe-args would generate). */
data class TimerDetailArgs(val timerId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimerDetailArgs {
            // A missing key and a null value both read as null here, and either one fails with
            // IllegalArgumentException.
            val timerId = requireNotNull(bundle.getString("timerId")) {
                "Argument \"timerId\" is marked as non-null but was passed a null value."
            }
            return TimerDetailArgs(timerId)
        }
    }
}
