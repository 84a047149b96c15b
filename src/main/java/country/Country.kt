package country

/**
 * The country of an account. The five countries the app has tax rules, fiscal years and exports
 * for are objects; any other country is an [OtherCountry] holding its ISO 3166 code ("" when the
 * user picked "other" without naming one).
 */
sealed class Country {
    object Australia : Country()
    object Canada : Country()
    object NewZealand : Country()
    object UnitedKingdom : Country()
    object UnitedStates : Country()
    data class OtherCountry(val code: String) : Country()
}
