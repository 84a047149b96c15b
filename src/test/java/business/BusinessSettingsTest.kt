package business

import accounts.AppFixture
import app.api.BusinessExpensesApi
import app.domain.model.BusinessExpensesDomain
import app.domain.model.MileageRateType
import app.domain.model.UserSession
import app.framework.AndroidResourceProvider
import app.gateway.RetrofitBusinessExpensesGateway
import app.repository.BusinessExpensesRepository
import app.repository.InMemorySelectedVehicleStore
import app.repository.UserSessionRepositoryImpl
import app.tax.mileage.MileageRateRepository
import co.miteno.miteno.InstallProviders
import app.user.User
import app.user.usecase.ObserveUserSession
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import business.expenses.ObserveBusinessExpenseItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welvaNex.usecase.DisableMaxClaimable
import welvaNex.usecase.ObserveSelectedBusinessExpense
import welvaNex.usecase.ObserveSelectedVehicle
import welvaNex.usecase.SelectVehicle
import welvaNex.usecase.SetBusinessExpensesForSelectedVehicle
import welvaNex.usecase.SyncSelectedVehicleBusinessExpensesWithRemote

/**
 * Job 33's rules (its run from the start: BusinessSettingsFlowTest): a vehicle's business
 * settings: choosing a claim method sets its rate and maximum claim,
 * the maximum can be switched off, and the settings are pushed to the backend (stand-in), which
 * keeps them for the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class BusinessSettingsTest {
    private val fixture = AppFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun claimMethodSetsRateAndMaximumWhichReachTheBackend() = runBlocking {
        val credentials = fixture.signedIn()
        val sessions = UserSessionRepositoryImpl().apply { saveSession(UserSession.SignedIn.NormalUser(credentials.userId, "i1")) }
        val local = LocalExpenses(BusinessExpensesDomain("e1", credentials.userId, "v1", MileageRateType.ATO_LOGBOOK, 0.0, 0.0, false))
        val selected = InMemorySelectedVehicleStore()
        val observeExpense = ObserveSelectedBusinessExpense(local, ObserveUserSession(sessions), ObserveSelectedVehicle(selected, OneVehicle))
        val gateway = RetrofitBusinessExpensesGateway(fixture.get<BusinessExpensesApi>())
        val methods = ObserveBusinessExpenseItems(MileageRateRepository(AndroidResourceProvider(fixture.app))).observeItems().first()

        SelectVehicle(selected).selectVehicle("v1")
        SetBusinessExpensesForSelectedVehicle(observeExpense, local)(methods.first { it.id == MileageRateType.ATO_STANDARD_RATE })
        val chosen = observeExpense().first()
        assertEquals(MileageRateType.ATO_STANDARD_RATE, chosen.method)
        assertEquals(0.78, chosen.rateKm, 1e-9)
        assertEquals(5000.0, chosen.maxDistanceKms, 1e-9)
        assertTrue(chosen.maximumEnabled)

        DisableMaxClaimable(observeExpense, local).disableMaxClaimable()
        SyncSelectedVehicleBusinessExpensesWithRemote(observeExpense, gateway)()

        val remote = gateway.getBusinessExpenses(credentials.userId).single { it.vehicleId == "v1" }
        assertEquals(MileageRateType.ATO_STANDARD_RATE, remote.method)
        assertEquals(0.78, remote.rateKm, 1e-9)
        assertFalse(remote.maximumEnabled)
    }

    /** The business settings kept on the device, one set per vehicle. */
    private class LocalExpenses(initial: BusinessExpensesDomain) : BusinessExpensesRepository {
        private val stored = MutableStateFlow(listOf(initial))
        override suspend fun observeBusinessExpense(userId: String, vehicleId: String) =
            stored.map { all -> all.first { it.userId == userId && it.vehicleId == vehicleId } }
        override suspend fun updateBusinessExpense(businessExpensesDomain: BusinessExpensesDomain) {
            stored.value = stored.value.map { if (it.vehicleId == businessExpensesDomain.vehicleId) businessExpensesDomain else it }
        }
        override suspend fun observeExpenses(userId: String): Flow<List<BusinessExpensesDomain>> = stored
        override suspend fun saveBusinessExpenses(businessExpensesList: List<BusinessExpensesDomain>) {
            stored.value = businessExpensesList
        }
    }

    private object OneVehicle : VehicleRepository {
        private val vehicle = VehicleDomain(
            vehicleId = "v1", vin = null, year = null, make = null, model = null, displayName = "Corolla",
            engineCapacity = null, throttlePositionECUCount = null, commandEquivalenceRatioECUCount = null,
            massAirFlowECUCount = null, massAirPressureECUCount = null, vehicleSpeedSensorECUCount = null,
            rpmECUCount = null, ecuCount = null, fuelTrimMultiplier = null, fuelType = null,
            obdConnectionDetails = null, obdProtocol = null, transmission = null, supportedPIDs = null,
            pin = null, adapterSerialNumber = null, userId = null,
        )
        override suspend fun getVehicles(userId: String) = listOf(vehicle)
        override suspend fun saveVehicle(vehicleDomain: VehicleDomain) = Unit
        override suspend fun observeVehicle(vehicleId: String): Flow<VehicleDomain> = flowOf(vehicle)
        override suspend fun updateVehicle(vehicleDomain: VehicleDomain) = Unit
        override suspend fun observeVehicles(userDomain: User): Flow<List<VehicleDomain>> = flowOf(listOf(vehicle))
        override suspend fun getVehicle(vehicleId: String) = vehicle
    }
}
