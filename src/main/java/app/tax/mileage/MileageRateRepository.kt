package app.tax.mileage

import country.Country
import app.domain.model.MileageRateType
import app.expenses.BusinessExpensesItem
import app.format.kilometresToMiles
import decimal.DecimalValue
import com.ionspin.kotlin.bignum.decimal.DecimalMode as Rounding
import app.repository.BusinessExpenseTypeSource
import app.resources.ResourcesProvider
import co.miteno.miteno.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class MileageRateRepository(
    private val resourcesProvider: ResourcesProvider
) : BusinessExpenseTypeSource {
    /**
     * Private and empty.
     */
    private companion object

    /**
     * Built once at construction, so every string is resolved once and later resource changes are
     * not picked up. mapOf keeps insertion order, which is the order observeRates emits. Each
     * item's businessExpenseType matches its key. ATO_STANDARD_RATE is the only entry with
     * isCheapest set.
     */
    private val ratesByType: Map<MileageRateType, BusinessExpensesItem> =
        mapOf(
            MileageRateType.ATO_LOGBOOK to BusinessExpensesItem(
                businessExpenseType = MileageRateType.ATO_LOGBOOK,
                name = resourcesProvider.getString(R.string.ato_logbook),
                shortName = resourcesProvider.getString(R.string.ato_logbook),
                info = resourcesProvider.getString(R.string.ato_logbook_info),
                description = resourcesProvider.getString(R.string.ato_logbook_description),
                rate = DecimalValue.parseString("0.78"),
                travelLimit = 5000.0,
                isCheapest = false,
                country = Country.Australia,
                reviewUrl = "https://www.ato.gov.au/Business/Income-and-deductions-for-business/Deductions/Deductions-for-motor-vehicle-expenses/Logbook-method/"
            ),
            MileageRateType.ATO_STANDARD_RATE to BusinessExpensesItem(
                businessExpenseType = MileageRateType.ATO_STANDARD_RATE,
                name = resourcesProvider.getString(R.string.ato_standard_rate),
                shortName = resourcesProvider.getString(R.string.ato_standard_rate),
                info = resourcesProvider.getString(R.string.ato_standard_rate_info),
                description = resourcesProvider.getString(R.string.ato_standard_rate_description),
                rate = DecimalValue.parseString("0.78"),
                travelLimit = 5000.0,
                isCheapest = true,
                country = Country.Australia,
                reviewUrl = "https://www.ato.gov.au/Business/Income-and-deductions-for-business/Deductions/Deductions-for-motor-vehicle-expenses/Logbook-method/"
            ),
            MileageRateType.CUSTOM to BusinessExpensesItem(
                businessExpenseType = MileageRateType.CUSTOM,
                name = resourcesProvider.getString(R.string.company_claim),
                shortName = resourcesProvider.getString(R.string.company_claim_short),
                info = resourcesProvider.getString(R.string.company_claim_info),
                description = resourcesProvider.getString(R.string.company_claim_description),
                rate = DecimalValue.parseString("1.0"),
                travelLimit = 5000.0,
                isCheapest = false,
                country = Country.OtherCountry(""),
                reviewUrl = null
            ),
            MileageRateType.IRS_STANDARD_RATE to BusinessExpensesItem(
                businessExpenseType = MileageRateType.IRS_STANDARD_RATE,
                name = resourcesProvider.getString(R.string.irs),
                shortName = resourcesProvider.getString(R.string.irs),
                info = resourcesProvider.getString(R.string.irs_info),
                description = resourcesProvider.getString(R.string.irs_description),
                rate = DecimalValue.parseString("0.655").multiply(
                    kilometresToMiles(
                        DecimalValue.ONE
                    ), Rounding.DEFAULT
                ),
                travelLimit = 5000.0,
                isCheapest = false,
                country = Country.UnitedStates,
                reviewUrl = "https://www.irs.gov/taxtopics/tc510"
            ),
        )

    /**
     * Emits one fixed list and then completes, so collectors never see rate changes.
     */
    override fun observeRates(): Flow<List<BusinessExpensesItem>> {
        return flowOf(ratesByType.values.toList())
    }
}
