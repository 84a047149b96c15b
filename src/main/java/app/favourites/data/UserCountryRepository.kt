/*
 * Declares one suspending call that updates a user's country, keyed by email.
 */
package app.favourites.data

import country.Country

interface UserCountryRepository {
    suspend fun updateCountry(email: String, country: Country)
}
