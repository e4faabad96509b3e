package app.privacy

/** The user's ad consent: personalised ads or not. */
sealed class ConsentStatus {
    data object Personalized : ConsentStatus()
    data object NonPersonalized : ConsentStatus()
}
