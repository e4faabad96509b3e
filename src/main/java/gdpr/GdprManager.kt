package gdpr

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import app.privacy.ConsentStatus
import gdprdata.ConsentFormResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The app's consent (GDPR) manager over the consent SDK: it updates the consent information, shows the consent
 * form when one is required, and tells its listener the form's result and then the consent state.
 */
class GdprManager(context: Context) {
    interface Listener {
        fun onConsentState(consentState: ConsentState, canRequestAds: Boolean)

        fun onFormResult(data: ConsentFormResult)
    }

    private val information = UserMessagingPlatform.getConsentInformation(context)
    private var geography = ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED

    /** Whether ads may be personalised, as of the last consent update: only where no consent is required;
     * otherwise non-personalised, as the user's choice of purposes is not known here. */
    fun consentStatus(): Flow<ConsentStatus> = flow { emit(currentConsentStatus()) }

    private fun currentConsentStatus() =
        if (information.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) ConsentStatus.Personalized
        else ConsentStatus.NonPersonalized

    fun getConsentState() = ConsentState(
        information.consentStatus,
        geography,
        information.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED,
    )

    fun canRequestAds() = information.canRequestAds()

    fun <T> request(activity: T, form: ConsentForm) where T : Activity, T : Listener {
        geography = form.geography
        information.requestConsentInfoUpdate(
            activity,
            form.parameters(activity, geography),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    activity.onFormResult(ConsentFormResult(it))
                }
            },
            { activity.onFormResult(ConsentFormResult(it)) },
        )
    }

    /** Called with the form's result (its error, if any): the listener learns the consent state it left. */
    fun <T> reportConsentState(activity: T, form: ConsentForm, error: FormError?) where T : Activity, T : Listener {
        activity.onConsentState(getConsentState(), information.canRequestAds())
    }

    /** Lets the user change an earlier choice through the privacy options form, for the same geography. */
    fun requestUpdate(activity: Activity, form: ConsentForm, geography: Int) {
        information.requestConsentInfoUpdate(
            activity,
            form.parameters(activity, geography),
            { UserMessagingPlatform.showPrivacyOptionsForm(activity) { } },
            { },
        )
    }
}

/** The consent information as the SDK last gave it: its status, the geography asked for, and whether the user
 * must be offered a way to change the choice. */
data class ConsentState(val status: Int, val geography: Int, private val privacyOptionsRequired: Boolean) {
    fun isUpdateRequired() = privacyOptionsRequired
}

/** What a consent request asks for: the geography to test (none outside debug builds). */
class ConsentForm(val geography: Int) {
    fun parameters(context: Context, geography: Int): ConsentRequestParameters =
        ConsentRequestParameters.Builder()
            .setConsentDebugSettings(ConsentDebugSettings.Builder(context).setDebugGeography(geography).build())
            .build()
}
