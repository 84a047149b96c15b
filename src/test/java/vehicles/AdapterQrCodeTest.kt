package vehicles

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.database.di.DatabaseModule
import app.database.di.DatabaseModule2
import app.domain.model.UserSession
import app.ralletra.GetOrCreateRalleTra
import app.ralletra.SetRalleTraSerialNumber
import app.repository.RalleTraRepository
import app.repository.UserSessionRepository
import app.repository.UserSessionRepositoryImpl
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import app.user.User
import app.user.repository.UserRepository
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.ObserveCurrentUser
import co.miteno.miteno.R
import co.miteno.miteno.vehicleSetup.ScanQrCodeViewModel
import country.Country
import data.DataModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pairing by QR code (job 10): the code on the adapter's label is its serial number ("GFR" and
 * nine digits); scanning it stores the serial number and the PIN it ends with on the vehicle being
 * set up and goes on to plugging the adapter in; any other code is refused with the scan step's
 * own message and stores nothing. Runs on the app's SQLDelight stores.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AdapterQrCodeTest.App::class)
class AdapterQrCodeTest {

    class App : Application(), DIAware {
        override val di = DI.lazy {
            bind<Context>() with singleton { this@App }
            import(DatabaseModule.databaseModule)
            import(DatabaseModule2.getModule())
            import(DataModule.getModule())
            bind<UserSessionRepository>() with singleton { UserSessionRepositoryImpl() }
            bind<ObserveCurrentUser>() with provider { ObserveCurrentUser(instance(), instance()) }
            bind<GetCurrentUserUseCase>() with provider { GetCurrentUserUseCase(instance()) }
            bind<GetOrCreateRalleTra>() with provider { GetOrCreateRalleTra(instance()) }
            bind<SetRalleTraSerialNumber>() with provider { SetRalleTraSerialNumber(instance(), instance(), instance()) }
        }
    }

    private val app = ApplicationProvider.getApplicationContext<App>()
    private val di = app.di.direct
    private lateinit var viewModel: ScanQrCodeViewModel

    @Before
    fun signIn() = runBlocking {
        di.instance<UserRepository>().saveUser(
            User(
                id = "user-1", firstName = "Ada", lastName = "Driver", email = "ada@example.com", phone = null,
                country = Country.UnitedKingdom, plan = null, isPublicVisibility = false,
                distanceMeasure = DistanceUnit.Kilometres, emissionsMeasure = EmissionsUnit.Kilograms,
                fuelMeasure = FuelUnit.Litres, economyMeasure = EconomyUnit.LitresPer100Km, currency = Currency.Pounds,
                bondedVehicleId = null, userSettings = "", isBusinessSoundEnabled = false,
                isClientTagsEnabled = true, isPurposeTagsEnabled = true,
            )
        )
        di.instance<UserSessionRepository>().saveSession(UserSession.SignedIn.NormalUser("user-1", "install-1"))
        viewModel = ScanQrCodeViewModel(app)
    }

    private fun scan(content: String): List<ScanQrCodeViewModel.ScanEvent> {
        val events = mutableListOf<ScanQrCodeViewModel.ScanEvent>()
        viewModel.events.observeForever { events += it }
        viewModel.onQrCodeScanned(content)
        // The stores answer off the main thread: wait until the scan step has settled.
        val until = System.currentTimeMillis() + 5_000
        do {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        } while (viewModel.isLoading.value == true && System.currentTimeMillis() < until)
        return events
    }

    @Test
    fun `the adapter's code stores its serial number and PIN and opens the adapter installation`() = runBlocking {
        val events = scan("GFR123456789")

        val pending = di.instance<RalleTraRepository>().getRalleTra("user-1")!!
        assertEquals("GFR123456789", pending.adapterSerialNumber)
        assertEquals("456789", pending.pin)
        assertEquals(listOf(ScanQrCodeViewModel.ScanEvent.ObdPortLocationInformation), events)
        assertNull(viewModel.errorText.value)
    }

    @Test
    fun `another code is refused and nothing is stored`() = runBlocking {
        val events = scan("GFR12345")

        assertNull(di.instance<RalleTraRepository>().getRalleTra("user-1"))
        assertEquals(app.getString(R.string.scan_qr_code_invalid), viewModel.errorText.value)
        assertEquals(emptyList<ScanQrCodeViewModel.ScanEvent>(), events)
    }
}
