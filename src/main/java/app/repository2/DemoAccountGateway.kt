package app.repository2

import app.api.DemoAccountApi
import app.favourites.data.UserCountryRepository
import co.miteno.miteno.api.dto.SaveDemoAccountRequestBody
import country.Country
import country.CountryCodes

class DemoAccountGateway(
    private val demoAccountService : DemoAccountApi
) : UserCountryRepository {

    /**
     * The country is sent as its code from CountryCodes.toCode, not as the Country value.
     */
    override suspend fun updateCountry(email: String, country: Country) {
        demoAccountService.saveDemoAccount(SaveDemoAccountRequestBody(
            email = email, country = CountryCodes.toCode(country)
        )).execute()
    }

}
