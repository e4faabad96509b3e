package settingtop

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.codingfeline.sincetimer.R

/** The settings graph's actions from the settings list. */
object SettingTopFragmentDirections {
    fun plusModeDescription(): NavDirections = ActionOnlyNavDirections(R.id.plusModeDescription)

    fun changelogm(): NavDirections = ActionOnlyNavDirections(R.id.changelogm)
}
