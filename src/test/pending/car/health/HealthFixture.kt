// Pending (src/test/pending is not compiled): waits until the car-health screens and presenters are in
// the build, which waits for MiteNoApplication, RealmRepository, VehicleConnectionManager, TripManager
// and MiteNoApi (build/sources/75-health.txt); then it moves to src/test/java.
package car.health

import androidx.test.core.app.ApplicationProvider
import app.datastore2.RealmRepository
import app.domain.model.UserSession
import app.credentials.UserCredentialsRepository
import app.http.BackendFixture
import app.repository.UserSessionRepository
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import app.user.User
import app.user.repository.UserRepository
import app.vehicle3.TripSummary
import app.vehicle3.Vehicle2
import backend.BackendServer
import co.miteno.miteno.MiteNoApplication
import country.Country
import kotlinx.coroutines.runBlocking
import org.kodein.di.instance
import app.concurrent.ReminderType
import java.util.Date

/**
 * A signed-in account whose dongle is bonded to one vehicle, made through the repositories of the
 * Application that Robolectric builds from the manifest (the start's sign-in screens are the
 * start part's tests); the backend stand-in answers the app's calls.
 */
class HealthFixture {
    private val http = BackendFixture()
    val backend: BackendServer = http.server
    val app: MiteNoApplication = ApplicationProvider.getApplicationContext()
    val store: RealmRepository = RealmRepository.getInstance()
    lateinit var user: User
    lateinit var vehicle: Vehicle2

    fun signIn(): HealthFixture {
        val di = MiteNoApplication.getDirectDI()
        // The account on the backend stand-in, its session saved where the app's clients read it.
        val credentials = runBlocking { http.signedIn() }
        runBlocking { di.instance<UserCredentialsRepository>().saveCredentials(credentials) }
        user = User(
            id = credentials.userId, firstName = "Ann", lastName = "Lee", email = "ann@example.com", phone = "+61400000000",
            country = Country.Australia, plan = null, isPublicVisibility = false,
            distanceMeasure = DistanceUnit.Kilometres, emissionsMeasure = EmissionsUnit.Kilograms,
            fuelMeasure = FuelUnit.Litres, economyMeasure = EconomyUnit.LitresPer100Km, currency = Currency.Dollars,
            bondedVehicleId = "v1", userSettings = "", isBusinessSoundEnabled = false,
            isClientTagsEnabled = false, isPurposeTagsEnabled = false
        )
        runBlocking {
            di.instance<UserRepository>().saveUser(user)
            di.instance<UserSessionRepository>().saveSession(UserSession.SignedIn.NormalUser(user.id, "test-install"))
        }
        store.realm.executeTransaction { realm ->
            vehicle = realm.copyToRealmOrUpdate(
                Vehicle2(vehicleId = "v1", userId = user.id, firmwareVersion = "4.2.21.1", make = "Mazda", model = "3",
                    year = 2019, active = true, calculatedOdometer = 50_000.0, calculatedOdometerEndDate = Date())
            )
        }
        return this
    }

    /** A maintenance log of [type], due at [dueKms] and/or on [dueDate], stored on the vehicle. */
    fun reminder(type: ReminderType, dueKms: Double? = null, dueDate: Date? = null): TripSummary =
        store.saveMaintenanceLog(TripSummary().apply {
            setLogType(type)
            setCreatedAt(Date())
            dueKms?.let { setMaxReading(it) }
            dueDate?.let { setMinTime(it) }
        }, vehicle)

    companion object {
        /** Runs the main looper until [done] holds (the app's background work posts back to it). */
        fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (!done()) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }
    }

    fun stop() = http.stop()
}
