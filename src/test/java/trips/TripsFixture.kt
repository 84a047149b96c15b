package trips

import android.Manifest
import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.credentials.UserCredentialsRepository
import app.http.BackendFixture
import app.vehicle2.VehicleDomain
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.Screen
import co.miteno.miteno.StartFlow
import kotlinx.coroutines.runBlocking
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import app.favourites.data.VehicleRepository as VehiclesGateway

/**
 * The trip jobs' start: the backend stand-in holding an account with a vehicle, signed in on an
 * earlier run (its credentials saved where the app keeps them), then the launcher followed to the
 * screen that stays.
 */
class TripsFixture {
    val app = ApplicationProvider.getApplicationContext<MiteNoApplication>()
    val backend = BackendFixture()
    lateinit var userId: String

    /** Signs [email] up and in on the backend, which stores its car [vehicleId] as the app sends it. */
    fun signedIn(email: String = "ann@example.com", password: String = "secret1", vehicleId: String = "car-1") = runBlocking {
        backend.register(email, password)
        val credentials = backend.auth.signIn(email, password)
        userId = credentials.userId
        app.direct.instance<UserCredentialsRepository>().saveCredentials(credentials)
        app.direct.instance<VehiclesGateway>().saveVehicle(VehicleDomain(
            vehicleId = vehicleId, vin = null, year = 2019, make = "Mazda", model = "3", displayName = "Mazda 3",
            engineCapacity = 2000, throttlePositionECUCount = null, commandEquivalenceRatioECUCount = null,
            massAirFlowECUCount = null, massAirPressureECUCount = null, vehicleSpeedSensorECUCount = null,
            rpmECUCount = null, ecuCount = null, fuelTrimMultiplier = null, fuelType = "petrol",
            obdConnectionDetails = null, obdProtocol = null, transmission = null, supportedPIDs = null, pin = null,
            adapterSerialNumber = null, userId = userId,
        ))
    }

    /**
     * Taps the launcher and returns the screen it ends on; frames run only as [Screen.settle] moves
     * the clock (the onboarding cards pulse without end).
     */
    fun start(): Activity {
        // Granted on that earlier run, so the tabs ask for nothing.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
        )
        Screen.start()
        return StartFlow.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun stop() = backend.stop()
}
