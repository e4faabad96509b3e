/*
 * Builds the navigation requests that the timer list can fire. Three of them carry only an action
 * id, and the detail request also puts the timer id in its argument bundle.
 */
package com.codingfeline.sincetimer.presentation.timers

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.codingfeline.sincetimer.R

/** The main graph's actions from the timer list. */
object TimersFragmentDirections {
    fun drawer(): NavDirections = ActionOnlyNavDirections(R.id.drawer)

    fun categoryMenu(): NavDirections = ActionOnlyNavDirections(R.id.categoryMenu)

    fun newTimer(): NavDirections = ActionOnlyNavDirections(R.id.newTimer)

    fun timerDetail(timerId: String): NavDirections = object : NavDirections {
        override val actionId = R.id.timerDetail
        override val arguments = bundleOf("timerId" to timerId)
    }
}
