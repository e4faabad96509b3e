package consent

import com.google.android.ump.ConsentInformation
import gdpr.ConsentState

sealed class ConsentResult {
    /** Consent is given. */
    data object Ready : ConsentResult()

    /** No consent is needed here. */
    data object NotRequired : ConsentResult()

    /** Consent is still required after the form. */
    data object Blocked : ConsentResult()

    /** The consent status could not be learned. */
    data object Unavailable : ConsentResult()
}

object ConsentMapper {
    fun map(state: ConsentState): ConsentResult = when (state.status) {
        ConsentInformation.ConsentStatus.OBTAINED -> ConsentResult.Ready
        ConsentInformation.ConsentStatus.NOT_REQUIRED -> ConsentResult.NotRequired
        ConsentInformation.ConsentStatus.REQUIRED -> ConsentResult.Blocked
        else -> ConsentResult.Unavailable
    }
}
