/*
 * Looks up the tax authority name and guidance link for a country, returning null when the country
 * is Country.OtherCountry.
 */
package app.tax.mileage

import country.Country

/**
 * The when has no else, so a new Country subtype breaks compilation until it gets a branch. In
 * each pair, first is the authority name and second is the URL.
 */
fun getAuthority(country: Country): Pair<String, String>? {
    val authority =
        when (country) {
            // This link matches the taxOfficeURL that MileageRateRepository stores for both ATO
            // items.
            Country.Australia ->
                "Australian Tax Office" to
                    "https://www.ato.gov.au/Business/Income-and-deductions-for-business/Deductions/Deductions-for-motor-vehicle-expenses/Logbook-method/"

            Country.Canada ->
                "Canada Revenue Agency" to
                    "https://www.canada.ca/en/revenue-agency/services/tax/businesses/topics/sole-proprietorships-partnerships/business-expenses/motor-vehicle-expenses/motor-vehicle-records.html"

            Country.NewZealand ->
                "Inland Revenue" to
                    "https://www.ird.govt.nz/income-tax/income-tax-for-businesses-and-organisations/types-of-business-expenses/claiming-vehicle-expenses/use-a-logbook"

            Country.UnitedKingdom ->
                "HM Revenue and Customs" to
                    "https://www.gov.uk/expenses-and-benefits-business-travel-mileage/rules-for-tax"

            Country.UnitedStates ->
                "Internal Revenue Service" to
                    "https://www.irs.gov/taxtopics/tc510"

            is Country.OtherCountry -> null
        }
    return authority
}
