package app.favourites.data

import app.account.Country

interface UserCountryRepository {
    /**
     * The user is identified here by email, not by a user id.
     */
    suspend fun updateCountry(email: String, country: Country)
}
