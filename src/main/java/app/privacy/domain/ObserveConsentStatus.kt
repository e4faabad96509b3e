package app.privacy.domain

import app.privacy.ConsentStatus
import kotlinx.coroutines.flow.Flow

/** The ad consent as it changes; implemented over the consent manager. */
fun interface ObserveConsentStatus {
    operator fun invoke(): Flow<ConsentStatus>
}
