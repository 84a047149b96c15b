/*
 * Saves a demo account's country by passing the email and country from Params to the repository's
 * updateCountry.
 */
package app.demo

import app.favourites.data.UserCountryRepository
import country.Country

class SaveDemoAccount(private val demoAccountGateway: UserCountryRepository) {
	suspend fun saveAccount(params: Params) {
		demoAccountGateway.updateCountry(params.email, params.country)
	}

	data class Params(
		val email: String,
		val country: Country
	)
}
