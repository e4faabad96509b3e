package navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.codingfeline.sincetimer.R;

/**
 * The main graph's global action, as safe-args would generate it: the plus mode description
 * dialog.
 */
public final class GlobalDirections {
    private GlobalDirections() {
    }

    public static NavDirections globalAction() {
        return new ActionOnlyNavDirections(R.id.plusModeDescription);
    }
}
