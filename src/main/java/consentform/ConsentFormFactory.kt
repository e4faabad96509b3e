/*
 * Creates a consent form whose debug geography is disabled, so it requests no test region.
 */
package consentform

import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import gdpr.ConsentForm

object ConsentFormFactory {
    fun create(context: Context) = ConsentForm(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED)
}
