package vehicles

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import app.ralletra.GetOrCreateRalleTra
import app.ralletra.UpdateRalleTra
import app.repository.RalleTraRepository
import accounts.AppFixture
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.ui.setup.InstallMiteNoActivity
import co.miteno.miteno.ui.setup.PINActivity
import co.miteno.miteno.ui.setup.VehicleConfigActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.dongle.DongleRig
import standin.dongle.StandInBluetoothDeviceShadow
import standin.dongle.StandInDongle

/**
 * Jobs 9 to 11 from the app's start: a user signing in for the first time adds a vehicle (make and
 * model from the look-up, engine and odometer, next service), pairs it with the stand-in dongle by
 * the QR code on its label, or by its PIN entered by hand and then sets up a Ray; then the set-up's
 * refusals (a code that is no adapter's, an empty odometer, a short PIN).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class VehicleSetupTest {
    private val jobs = VehicleJobs()
    private val app = jobs.app

    @After
    fun stop() = jobs.stop()

    private fun pending() = runBlocking { app.di.direct.instance<RalleTraRepository>().getRalleTra(jobs.userId) }

    @Test
    fun job9_aVehicleIsAddedAtTheFirstSignIn() {
        jobs.backend.addVehicleModel("MAZDA", "CX-5")
        jobs.fixture.register(AppFixture.EMAIL)
        val welcome = jobs.fixture.start()
        val firstStep = jobs.fixture.firstStep(jobs.fixture.signIn(welcome, AppFixture.PASSWORD))
        Screen.click(jobs.text(R.string.first_sign_in_set_up_vehicle))

        val intro = jobs.next(firstStep, "co.miteno.miteno.ui.setup.AddVehicleActivity")
        jobs.click(intro, jobs.text(R.string.add_vehicle_continue))
        val make = jobs.next(intro, "co.miteno.miteno.ui.setup.VehicleMakeActivity")
        Screen.settle(5_000) { make.findViewById<Spinner>(R.id.make_spin_model).selectedItem == "CX-5" }
        make.findViewById<EditText>(R.id.make_fld_nickname).setText("Ann's car")
        jobs.click(make, jobs.text(R.string.add_vehicle_continue))

        val config = jobs.next(make, "co.miteno.miteno.ui.setup.VehicleConfigActivity")
        config.findViewById<EditText>(R.id.odometer_value).setText("12345")
        jobs.click(config, jobs.text(R.string.add_vehicle_continue))

        val service = jobs.next(config, "co.miteno.miteno.ui.NextServiceActivity")
        service.findViewById<EditText>(R.id.next_service_edit_due_distance).setText("15000")
        service.findViewById<android.view.View>(R.id.next_service_continue_button).performClick()
        jobs.next(service, "co.miteno.miteno.ui.setup.InstallMiteNoActivity")

        val vehicle = pending()!!
        assertEquals("MAZDA" to "CX-5", vehicle.make to vehicle.model)
        assertEquals("Ann's car", vehicle.displayName)
        assertEquals(12345.0, vehicle.odometerLog!!.odometerReading, 0.1)
        assertEquals(15000.0, vehicle.nextService!!.dueKms!!, 0.1)
    }

    /** A signed-in user's car as the set-up's first steps leave it (make, model, name), and its dongle [dongle] plugged in. */
    private fun aCarToPair(dongle: StandInDongle) {
        DongleRig.place(dongle)
        jobs.signIn()
        runBlocking {
            val ralleTra = app.di.direct.instance<GetOrCreateRalleTra>()(jobs.userId)
            app.di.direct.instance<UpdateRalleTra>()(ralleTra.copy(make = "MAZDA", model = "CX-5", year = 2020, displayName = "Ann's car"))
        }
    }

    /** The set-up's scan screen, reached from its introduction. */
    private fun scanScreen(): Activity {
        val install = jobs.open(Intent(app, InstallMiteNoActivity::class.java))
        jobs.click(install, jobs.text(R.string.add_vehicle_continue))
        return jobs.next(install, "co.miteno.miteno.vehicleSetup.ScanQrCodeActivity")
    }

    /**
     * From the plug-in step ([from] opens it), the app associates, bonds and logs in to [dongle],
     * then connects the car; returns the car's screen once it shows it connected.
     */
    private fun pairAndConnect(from: Activity, dongle: StandInDongle): Activity {
        val plugIn = jobs.next(from, "co.miteno.miteno.ui.setup.InstallDongleActivity")
        jobs.click(plugIn, jobs.text(R.string.add_vehicle_continue))
        val bluetooth = jobs.next(plugIn, "co.miteno.miteno.ui.setup.ConnectBluetoothActivity")
        jobs.click(bluetooth, jobs.text(R.string.connect))
        jobs.pickInChooser(bluetooth, dongle)
        Screen.settle(20_000) { jobs.shows(bluetooth, jobs.text(R.string.connected_exclamation)) }
        jobs.click(bluetooth, jobs.text(R.string.add_vehicle_continue))
        val car = jobs.next(bluetooth, "co.miteno.miteno.ui.setup.ConnectCarActivity")
        jobs.click(car, jobs.text(R.string.connect))
        Screen.settle(30_000) { jobs.shows(car, jobs.text(R.string.connected_exclamation)) }
        assertTrue(jobs.texts(car).toString(), jobs.shows(car, jobs.text(R.string.connected_exclamation)))
        return car
    }

    @Test
    fun job10_theVehicleIsPairedWithTheDongleByItsQrCode() {
        val dongle = StandInDongle(pin = "456789")
        aCarToPair(dongle)
        val scan = scanScreen()
        scanCode(scan, dongle.serialNumber)
        val car = pairAndConnect(scan, dongle)
        val vehicleId = pending()!!.vehicleId
        jobs.click(car, jobs.text(R.string.add_vehicle_continue))
        val ray = jobs.next(car, "co.miteno.miteno.ui.setup.ray.RaySetupActivity")
        jobs.click(ray, jobs.text(R.string.ray_setup_no))
        val complete = jobs.next(ray, "co.miteno.miteno.ui.setup.SetupCompleteActivity")
        jobs.click(complete, jobs.text(R.string.setup_complete_finish))
        // A first car: the main tabs open (their screen is the trips part's).
        assertEquals(AppFixture.MAIN_TABS, jobs.started(complete, 20_000))
        val account = jobs.backend.store.accountByEmail(AppFixture.EMAIL)!!
        assertEquals(JsonPrimitive(vehicleId), account.profile["bondedVehicleId"])
    }

    /** The camera cannot read the label: the user enters the dongle's PIN by hand, pairs, and then sets up a Ray. */
    @Test
    fun job11_aVehiclePairedByItsPinSetsUpItsRay() {
        val dongle = StandInDongle(address = "00:1A:7D:DA:71:14", pin = "654321")
        aCarToPair(dongle)
        val scan = scanScreen()
        scanCode(scan, null)
        jobs.click(scan, jobs.text(R.string.scan_qr_code_enter_pin))
        val pin = jobs.next(scan, "co.miteno.miteno.ui.setup.PINActivity")
        // The PIN as the label prints it, in pairs.
        pin.findViewById<EditText>(R.id.pin_fld).setText("65-43-21")
        jobs.click(pin, jobs.text(R.string.add_vehicle_continue))
        val car = pairAndConnect(pin, dongle)

        jobs.click(car, jobs.text(R.string.add_vehicle_continue))
        val ray = jobs.next(car, "co.miteno.miteno.ui.setup.ray.RaySetupActivity")
        jobs.click(ray, jobs.text(R.string.ray_setup_yes))
        val positioning = jobs.next(ray, "co.miteno.miteno.ui.setup.ray.PositioningTheRayActivity")
        jobs.click(positioning, jobs.text(R.string.add_vehicle_continue))
        val install = jobs.next(positioning, "co.miteno.miteno.ui.setup.ray.InstallRayActivity")
        jobs.click(install, jobs.text(R.string.add_vehicle_continue))
        val connect = jobs.next(install, "co.miteno.miteno.ui.setup.ray.ConnectRayActivity")
        assertTrue(jobs.shows(connect, jobs.text(R.string.ray_connect_text)))
        jobs.click(connect, jobs.text(R.string.add_vehicle_continue))
        assertEquals("co.miteno.miteno.ui.setup.SetupCompleteActivity", jobs.started(connect))
    }

    /** The user taps "Scan" and the camera reads [code] (null: the user gives up): quickie's scanner answers. */
    private fun scanCode(scan: Activity, code: String?) {
        jobs.click(scan, jobs.text(R.string.scan_qr_code_action))
        val scanner = shadowOf(scan).nextStartedActivityForResult
        val result = if (code == null) Activity.RESULT_CANCELED else Activity.RESULT_OK
        shadowOf(scan).receiveResult(scanner.intent, result, Intent().putExtra("quickie-value", code))
        Screen.settle(5_000) { pending() != null || jobs.shows(scan, jobs.text(R.string.scan_qr_code_invalid)) }
    }

    @Test
    fun aCodeThatIsNoAdapterSerialNumberIsRefused() {
        jobs.signIn()
        val scan = scanScreen()
        scanCode(scan, "GFR12345")
        assertTrue(jobs.texts(scan).toString(), jobs.shows(scan, jobs.text(R.string.scan_qr_code_invalid)))
        assertEquals(null, pending()?.adapterSerialNumber)
    }

    @Test
    fun anEmptyOdometerIsRefusedWithItsMessage() {
        jobs.signIn()
        val config = jobs.open(Intent(app, VehicleConfigActivity::class.java))
        config.findViewById<EditText>(R.id.odometer_value).setText("")
        jobs.click(config, jobs.text(R.string.add_vehicle_continue))
        assertTrue(jobs.texts(config).toString(), jobs.shows(config, jobs.text(R.string.odometer_reading_is_mandatory)))
        assertEquals(null, jobs.started(config, 1_000))
    }

    @Test
    fun aPinEnteredByHandMustHaveSixCharacters() {
        jobs.signIn()
        val pin = jobs.open(PINActivity.newIntent(app))
        pin.findViewById<EditText>(R.id.pin_fld).setText("45678")
        jobs.click(pin, jobs.text(R.string.add_vehicle_continue))
        assertTrue(jobs.shows(pin, "PIN is not valid"))
        assertEquals(null, jobs.started(pin, 1_000))
    }
}
