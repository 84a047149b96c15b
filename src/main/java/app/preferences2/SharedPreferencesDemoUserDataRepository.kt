/*
 * Keeps one demo user's email and country in key-value preferences storage. saveUserCountry writes
 * both under fixed keys, and getUserCountry reads them back and turns the stored code into a
 * Country again.
 */
package app.preferences2

import country.Country
import country.fromCode
import country.toCode
import app.preferences.PreferencesStorage
import app.repository.UserCountryRepository

class SharedPreferencesDemoUserDataRepository(private val preferencesStorage: PreferencesStorage) : UserCountryRepository {
    override suspend fun saveUserCountry(email: String, country: Country) {
        preferencesStorage.putString(EMAIL_KEY, email)
        // The country is stored as its code so that getUserCountry can map it back with fromCode.
        preferencesStorage.putString(COUNTRY_KEY, country.toCode())
    }

    override suspend fun getUserCountry(): Pair<String, Country>? {
        val email = preferencesStorage.getString(EMAIL_KEY) ?: return null

        val countryCode = preferencesStorage.getString(COUNTRY_KEY) ?: return null
        // Returns null when both keys exist but fromCode cannot map the stored code, so an unknown
        // code reads the same as no saved user.
        val country = fromCode(countryCode) ?: return null

        return email to country
    }

    private companion object {
        const val EMAIL_KEY = "demoUserEmail"
        const val COUNTRY_KEY = "demoUserCountry"
    }
}
