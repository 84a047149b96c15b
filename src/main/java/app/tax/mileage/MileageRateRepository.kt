/*
 * Supplies a fixed catalogue of mileage-rate expense types, one per MileageRateType key, to
 * anything reading through BusinessExpenseTypeSource. ResourcesProvider is used only while the map
 * is built, to fill the text fields; rates, distance caps, countries and links are literals.
 * observeRates is the single read path and hands back every item at once. Nothing changes after
 * construction, so callers need no particular call order.
 */
package app.tax.mileage

import country.Country
import app.domain.model.MileageRateType
import app.expenses.BusinessExpensesItem
import app.format.kilometresToMiles
import decimal.DecimalValue
import com.ionspin.kotlin.bignum.decimal.DecimalMode
import app.repository.BusinessExpenseTypeSource
import app.resources.ResourcesProvider
import co.miteno.miteno.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Of the four items, the two ATO entries share rate, cap, country and link and differ only in
 * their text and in maximumEnabled. CUSTOM uses Country.OtherCountry with an empty name and has no
 * link. IRS_STANDARD_RATE is the only rate that is computed rather than parsed: 0.655 multiplied
 * by kilometresToMiles applied to one, under DecimalMode.DEFAULT. Every item has a maxDistanceKms
 * of 5000.0.
 */
class MileageRateRepository(
    private val resourcesProvider: ResourcesProvider
) : BusinessExpenseTypeSource {
    private companion object

    /**
     * Built once at construction, so every string is resolved once and later resource changes are
     * not picked up. mapOf keeps insertion order, which is the order observeRates emits. Each
     * item's id matches its key. ATO_STANDARD_RATE is the only entry with
     * maximumEnabled set.
     */
    private val ratesByType: Map<MileageRateType, BusinessExpensesItem> =
        mapOf(
            MileageRateType.ATO_LOGBOOK to BusinessExpensesItem(
                id = MileageRateType.ATO_LOGBOOK,
                displayName = resourcesProvider.getString(R.string.ato_logbook),
                shortName = resourcesProvider.getString(R.string.ato_logbook),
                info = resourcesProvider.getString(R.string.ato_logbook_info),
                description = resourcesProvider.getString(R.string.ato_logbook_description),
                rateKm = DecimalValue.parseString("0.78"),
                maxDistanceKms = 5000.0,
                maximumEnabled = false,
                country = Country.Australia,
                taxOfficeURL = "https://www.ato.gov.au/Business/Income-and-deductions-for-business/Deductions/Deductions-for-motor-vehicle-expenses/Logbook-method/"
            ),
            MileageRateType.ATO_STANDARD_RATE to BusinessExpensesItem(
                id = MileageRateType.ATO_STANDARD_RATE,
                displayName = resourcesProvider.getString(R.string.ato_standard_rate),
                shortName = resourcesProvider.getString(R.string.ato_standard_rate),
                info = resourcesProvider.getString(R.string.ato_standard_rate_info),
                description = resourcesProvider.getString(R.string.ato_standard_rate_description),
                rateKm = DecimalValue.parseString("0.78"),
                maxDistanceKms = 5000.0,
                maximumEnabled = true,
                country = Country.Australia,
                taxOfficeURL = "https://www.ato.gov.au/Business/Income-and-deductions-for-business/Deductions/Deductions-for-motor-vehicle-expenses/Logbook-method/"
            ),
            MileageRateType.CUSTOM to BusinessExpensesItem(
                id = MileageRateType.CUSTOM,
                displayName = resourcesProvider.getString(R.string.company_claim),
                shortName = resourcesProvider.getString(R.string.company_claim_short),
                info = resourcesProvider.getString(R.string.company_claim_info),
                description = resourcesProvider.getString(R.string.company_claim_description),
                rateKm = DecimalValue.parseString("1.0"),
                maxDistanceKms = 5000.0,
                maximumEnabled = false,
                country = Country.OtherCountry(""),
                taxOfficeURL = null
            ),
            MileageRateType.IRS_STANDARD_RATE to BusinessExpensesItem(
                id = MileageRateType.IRS_STANDARD_RATE,
                displayName = resourcesProvider.getString(R.string.irs),
                shortName = resourcesProvider.getString(R.string.irs),
                info = resourcesProvider.getString(R.string.irs_info),
                description = resourcesProvider.getString(R.string.irs_description),
                rateKm = DecimalValue.parseString("0.655").multiply(
                    (
                        DecimalValue.ONE
                    ).kilometresToMiles(), DecimalMode.DEFAULT
                ),
                maxDistanceKms = 5000.0,
                maximumEnabled = false,
                country = Country.UnitedStates,
                taxOfficeURL = "https://www.irs.gov/taxtopics/tc510"
            ),
        )

    /**
     * flowOf emits the list once and then completes, so collectors never see later updates. Each
     * collection of the same returned flow replays that same list.
     */
    override fun observeRates(): Flow<List<BusinessExpensesItem>> {
        // toList copies the map's values into a new list on each call, in the insertion order of
        // ratesByType: ATO_LOGBOOK, ATO_STANDARD_RATE, CUSTOM, IRS_STANDARD_RATE.
        return flowOf(ratesByType.values.toList())
    }
}
