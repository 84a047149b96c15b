/*
 * Saves a user's email with a country and returns that pair, or null.
 */
package app.repository

import country.Country

interface UserCountryRepository {
    suspend fun saveUserCountry(email: String, country: Country)

    suspend fun getUserCountry(): Pair<String, Country>?
}
