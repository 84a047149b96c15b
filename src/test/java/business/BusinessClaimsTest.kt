/*
 * Builds the business-claim use cases by hand over in-memory repositories and small private fakes,
 * with no DI container, and checks what they output. The checks cover the total claim of the
 * range, the dashboard cards per tracked vehicle, the shares BusinessKmUsage derives, and the
 * mileage rates read from resources. The signed-in user "u1" links the session, the user, the
 * vehicles and the expenses; any other user id finds nothing. Flows whose work is posted to the
 * main looper are read through collectOnce.
 */
package business

import android.app.Application
import android.os.Looper
import app.domain.model.BusinessExpensesDomain
import app.domain.model.BusinessKmUsage
import app.domain.model.BusinessKmUsageModel
import app.domain.model.FeatureDomain
import app.domain.model.MileageRateType
import app.features.usecase.FeatureListUseCase
import app.framework.AndroidResourceProvider
import app.measureunits.ObserveMeasureUnits
import app.repository.BusinessExpensesRepository
import app.repository.InMemoryBusinessKmUsagesRepository
import app.repository.ReportListSource
import app.repository.UserSessionRepositoryImpl
import app.tax.mileage.MileageRateRepository
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import app.usage.BusinessKmUsageFlow
import app.user.User
import app.user.repository.UserRepository
import app.user.usecase.ObserveCurrentUser
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import brinoto.ObserveVehiclesClaims
import business.expenses.ObserveBusinessExpenseItems
import business.expenses.ObserveUserBusinessExpenses
import businesskm.BusinessKmCards
import co.miteno.miteno.InstallProviders
import androidx.test.core.app.ApplicationProvider
import app.domain.model.UserSession
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import country.Country
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.ObserveVehicles
import welvaNex.usecase.ObserveTotalBusinessClaimInSelectedRange

/**
 * The dashboard's rules: the claims the business dashboard shows (one card per business-tracked vehicle,
 * its claim in the selected range by its claim method) and the total of the range, computed by the
 * app's use cases from the usages, claim settings and plans the app stores.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class BusinessClaimsTest {
    /**
     * AndroidResourceProvider reads the rate data and card labels from this context's resources.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val resources = AndroidResourceProvider(app)

    @Test
    fun totalClaimOfTheRangeSumsTheVehiclesClaimsAndCountsAMissingClaimAsZero() = runBlocking {
        val usages = InMemoryBusinessKmUsagesRepository()
        // Traced: 120.50 + 79.25, plus 0 for the null claim of "c", gives 199.75.
        usages.saveUsages(listOf(model("a", claimable = "120.50"), model("b", claimable = "79.25"), model("c", claimable = null)))

        val total = ObserveTotalBusinessClaimInSelectedRange(BusinessKmUsageFlow(usages)).observeTotalClaim().first()

        assertEquals(BigDecimal.parseString("199.75"), total)
    }

    @Test
    fun dashboardCardsCarryEachTrackedVehiclesClaimByItsMethod() {
        val usages = InMemoryBusinessKmUsagesRepository()
        runBlocking {
            // saveUsages is suspending, so it runs in runBlocking before the use case is built.
            usages.saveUsages(
                listOf(
                    model("logbook", claimable = "250", percentage = 40f),
                    model("company", claimable = "98.7654", tagged = "123.456"),
                    model("untracked", claimable = "10"),
                ),
            )
        }
        // Only "logbook" and "company" have claim settings; "new" has neither settings nor a
        // usage.
        val expenses = listOf(
            expense("logbook", MileageRateType.ATO_LOGBOOK),
            expense("company", MileageRateType.CUSTOM),
        )
        // "untracked" has a usage but tracking turned off, so it must not get a card.
        val vehicles = listOf(
            vehicle("logbook"), vehicle("company"), vehicle("new"), vehicle("untracked", tracked = false),
        )
        // The user's current vehicle becomes "logbook", the first vehicle in the list.
        val currentUser = signedIn(vehicles)
        val claims = ObserveVehiclesClaims(
            ObserveVehicles(Vehicles(vehicles), currentUser),
            ObserveUserBusinessExpenses(Expenses(expenses), currentUser),
            ObserveBusinessExpenseItems(MileageRateRepository(resources)),
            BusinessKmUsageFlow(usages),
            FeatureListUseCase(Plans(emptyList())),
            ObserveMeasureUnits(currentUser),
            resources,
        )

        // A plain first() on the test thread would wait on main-looper work that never runs, so
        // collectOnce is used.
        val cards = collectOnce(claims.observeVehiclesClaims())

        // Cards follow the vehicle list's order; "untracked" is left out even though it has a
        // usage, and "new" is kept although it has none.
        assertEquals(listOf("logbook", "company", "new"), cards.map { it.vehicleId })
        val logbook = cards[0] as BusinessKmCards.BusinessKmUsageCard
        assertEquals("$250", logbook.claimable)
        assertEquals("40% business use", logbook.claimPercentage)
        assertEquals(app.getString(co.miteno.miteno.R.string.logbook_business_distance), logbook.businessDistance)
        assertFalse(logbook.isSubscribed)
        val company = cards[1] as BusinessKmCards.BusinessKmUsageCard
        // 98.7654 is shown rounded to two places, giving $98.77.
        assertEquals("$98.77", company.claimable)
        // The CUSTOM method with no percentage gives no percentage line.
        assertNull(company.claimPercentage)
        // 123.456 is likewise shown to two places.
        assertEquals("123.46km", company.businessDistance)
        assertEquals(app.getString(co.miteno.miteno.R.string.company_claim_short), company.claimCalculationMethod)
        // A tracked vehicle with no usage gets the other card type.
        assertTrue(cards[2] is BusinessKmCards.VehicleWithoutUsage)
    }

    @Test
    fun basicPlanUsageSharesAreFractionsOfTheAllowanceAndTheRemainderStopsAtZero() {
        // Traced: exported 400 / 1000 = 0.4 and tagged 850 / 1000 = 0.85, but the remainder is
        // 1000 − 400 = 600, an amount rather than a fraction.
        val usage = usage(allowed = "1000", tagged = "850", exported = "400")
        assertEquals(0.4f, usage.exportedUsagePercent, 0.0001f)
        assertEquals(0.85f, usage.taggedUsagePercent, 0.0001f)
        assertEquals(600f, usage.remainingAllowedPercent, 0.0001f)
        // Tagged 0.85 counts as high and tagged 0.8 below does not, so the threshold lies above
        // 0.8 and at or below 0.85.
        assertTrue(usage.isHighBusinessUsage)
        assertFalse(usage.isAllowanceExceeded)

        // Exported 1200 is more than the 1000 allowed: the remainder stops at 0 instead of going
        // to −200.
        val over = usage(allowed = "1000", tagged = "800", exported = "1200")
        assertEquals(0f, over.remainingAllowedPercent, 0.0001f)
        assertTrue(over.isAllowanceExceeded)
        assertFalse(over.isHighBusinessUsage)
    }

    @Test
    fun claimMethodsCarryTheirRatePerKilometreAndOnlyTheAtoRateHasAMaximum() = runBlocking {
        // associateBy keys each rate by its MileageRateType; a duplicate id would keep only the
        // last one.
        val rates = MileageRateRepository(resources).observeRates().first().associateBy { it.id }

        assertEquals(BigDecimal.parseString("0.78"), rates.getValue(MileageRateType.ATO_STANDARD_RATE).rateKm)
        // The IRS rate is per mile: 0.655 a mile is 0.655 x 0.621371 a kilometre.
        assertEquals(0.407, rates.getValue(MileageRateType.IRS_STANDARD_RATE).rateKm.doubleValue(false), 0.0005)
        // Of all the rates, only the ATO standard rate has maximumEnabled set.
        assertEquals(listOf(MileageRateType.ATO_STANDARD_RATE), rates.values.filter { it.maximumEnabled }.map { it.id })
    }

    /** Collects the first emission off the main thread while the main looper runs what it posts. */
    private fun <T> collectOnce(flow: Flow<T>): T = runBlocking {
        val result = async(Dispatchers.Default) { flow.first() }
        // The test thread keeps idling the main looper until the collector finishes; the short
        // sleep stops the loop from spinning while Default-dispatcher work is under way.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        result.await()
    }

    /**
     * Only the first usage carries the given values; the second is built entirely from defaults.
     */
    private fun model(vehicleId: String, claimable: String?, percentage: Float? = null, tagged: String = "0") =
        BusinessKmUsageModel(vehicleId, usage(tagged = tagged, claimable = claimable, percentage = percentage), usage())

    /**
     * tagged fills both the total tagged distance and the trip tagged distance; both dates are the
     * current instant, and the allowance defaults to 5000.
     */
    private fun usage(
        allowed: String = "5000",
        tagged: String = "0",
        exported: String = "0",
        claimable: String? = null,
        percentage: Float? = null,
    ) = BusinessKmUsage(
        vehicleId = "v",
        startDate = Clock.System.now(),
        endDate = Clock.System.now(),
        allowedBusinessKMUsage = BigDecimal.parseString(allowed),
        totalTripsDistanceTaggedAsBusiness = BigDecimal.parseString(tagged),
        totalTripsDistanceExportedAsBusiness = BigDecimal.parseString(exported),
        tripsDistanceTaggedAsBusiness = BigDecimal.parseString(tagged),
        totalClaimable = claimable?.let { BigDecimal.parseString(it) },
        businessUsagePercentage = percentage,
        currency = Currency.Dollars,
    )

    /**
     * vehicleId is passed in two places, and user "u1" matches the signed-in session.
     */
    private fun expense(vehicleId: String, method: MileageRateType) =
        BusinessExpensesDomain(vehicleId, "u1", vehicleId, method, 5000.0, 0.78, false)

    /**
     * Every field not needed by the claims is null; only the ids, the display name, the owner "u1"
     * and the tracking flag are set.
     */
    private fun vehicle(id: String, tracked: Boolean = true) = VehicleDomain(
        vehicleId = id, vin = null, year = null, make = null, model = null, displayName = "Car $id",
        engineCapacity = null, throttlePositionECUCount = null, commandEquivalenceRatioECUCount = null,
        massAirFlowECUCount = null, massAirPressureECUCount = null, vehicleSpeedSensorECUCount = null,
        rpmECUCount = null, ecuCount = null, fuelTrimMultiplier = null, fuelType = null,
        obdConnectionDetails = null, obdProtocol = null, transmission = null, supportedPIDs = null,
        pin = null, adapterSerialNumber = null, userId = "u1", businessTrackingEnabled = tracked,
    )

    /**
     * Saves a signed-in session for "u1" first, so that ObserveCurrentUser, reading it through the
     * Users fake, resolves to the user built here.
     */
    private fun signedIn(vehicles: List<VehicleDomain>): ObserveCurrentUser {
        val sessions = UserSessionRepositoryImpl()
        runBlocking { sessions.saveSession(UserSession.SignedIn.NormalUser("u1", "i1")) }
        // Kilometres and Dollars here are the units the dashboard formats its values in.
        val user = User(
            "u1", "Ann", "Lee", "ann@example.com", null, Country.Australia, null, false,
            DistanceUnit.Kilometres, EmissionsUnit.Kilograms, FuelUnit.Litres, EconomyUnit.LitresPer100Km,
            Currency.Dollars, vehicles.firstOrNull()?.vehicleId, "", null, false, false, false,
        )
        return ObserveCurrentUser(sessions, Users(user))
    }

    /**
     * Returns the user only when the id matches and null otherwise; saving does nothing.
     */
    private class Users(private val user: User) : UserRepository {
        override suspend fun getUser(userId: String) = user.takeIf { it.id == userId }
        override fun getUserOrNull(userId: String) = user.takeIf { it.id == userId }
        override suspend fun observeUser(userId: String): Flow<User?> = flowOf(getUserOrNull(userId))
        override suspend fun saveUser(userDomain: User) = Unit
    }

    /**
     * Ignores the user id and returns every vehicle; observeVehicle throws NoSuchElementException
     * for an id not in the list.
     */
    private class Vehicles(private val vehicles: List<VehicleDomain>) : VehicleRepository {
        override suspend fun getVehicles(userId: String) = vehicles
        override suspend fun saveVehicle(vehicleDomain: VehicleDomain) = Unit
        override suspend fun observeVehicle(vehicleId: String): Flow<VehicleDomain> = flowOf(vehicles.first { it.vehicleId == vehicleId })
        override suspend fun updateVehicle(vehicleDomain: VehicleDomain) = Unit
        override suspend fun observeVehicles(userDomain: User): Flow<List<VehicleDomain>> = flowOf(vehicles)
        override suspend fun getVehicle(vehicleId: String) = vehicles.find { it.vehicleId == vehicleId }
    }

    /**
     * The expenses are held in a StateFlow that observeExpenses returns as is; updates and saves
     * are dropped, and observeBusinessExpense throws for a vehicle with no expense.
     */
    private class Expenses(expenses: List<BusinessExpensesDomain>) : BusinessExpensesRepository {
        private val stored = MutableStateFlow(expenses)
        override suspend fun observeBusinessExpense(userId: String, vehicleId: String) = flowOf(stored.value.first { it.vehicleId == vehicleId })
        override suspend fun updateBusinessExpense(businessExpensesDomain: BusinessExpensesDomain) = Unit
        override suspend fun observeExpenses(userId: String): Flow<List<BusinessExpensesDomain>> = stored
        override suspend fun saveBusinessExpenses(businessExpensesList: List<BusinessExpensesDomain>) = Unit
    }

    /**
     * Emits the given list once; the dashboard test passes an empty list, and its logbook card
     * reports isSubscribed false.
     */
    private class Plans(plans: List<FeatureDomain>) : ReportListSource {
        private val plans = flowOf(plans)
        override fun observeActiveFeatures() = plans
    }
}
