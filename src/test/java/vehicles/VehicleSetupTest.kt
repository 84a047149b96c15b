package vehicles

import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import accounts.AppFixture
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.ui.setup.PINActivity
import co.miteno.miteno.ui.setup.VehicleConfigActivity
import co.miteno.miteno.ui.setup.VehicleMakeActivity
import app.datastore2.SessionManager
import backend.str
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.StandInBluetoothDeviceShadow
import standin.dongle.StandInDongle
import kotlin.random.Random

/**
 * Vehicle, dongle and Ray set-up from the app's start: a user signing in for the first time adds a vehicle (make and
 * model from the look-up, engine and odometer, next service), pairs it with the stand-in dongle by
 * the QR code on its label, updating the dongle's too old firmware on the way (the PIN path and
 * the Ray are PinSetupTest's); then the set-up's refusals (a code that is no adapter's, an empty odometer, a short PIN).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class VehicleSetupTest {
    private val jobs = VehicleJobs()
    private val app = jobs.app

    @After
    fun stop() = jobs.stop()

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

        val vehicle = jobs.pending()!!
        assertEquals("MAZDA" to "CX-5", vehicle.make to vehicle.model)
        assertEquals("Ann's car", vehicle.displayName)
        assertEquals(12345.0, vehicle.odometerLog!!.odometerReading, 0.1)
        assertEquals(15000.0, vehicle.nextService!!.dueKms!!, 0.1)
    }

    @Test
    fun theMakeScreenShowsTheCarBeingSetUp() {
        jobs.backend.addVehicleModel("AUDI", "A4")
        jobs.backend.addVehicleModel("MAZDA", "CX-3")
        jobs.backend.addVehicleModel("MAZDA", "CX-5")
        jobs.aCarToPair(StandInDongle())
        val make = jobs.open(Intent(app, VehicleMakeActivity::class.java))
        val model = make.findViewById<Spinner>(R.id.make_spin_model)
        Screen.settle(5_000) { model.selectedItem == "CX-5" }
        assertEquals("MAZDA" to "CX-5", make.findViewById<Spinner>(R.id.make_spin_make).selectedItem to model.selectedItem)
        assertEquals("2020", make.findViewById<Spinner>(R.id.make_spin_year).selectedItem)
    }

    @Test
    fun job10_theVehicleIsPairedWithTheDongleByItsQrCode() {
        // The dongle runs firmware older than the set-up needs; the server has a newer release.
        val dongle = StandInDongle(pin = "456789", firmwareVersion = "4.0.9.0")
        jobs.addFirmware("4.2.21.1", Random(3).nextBytes(1500))
        jobs.aCarToPair(dongle)
        val scan = jobs.scanScreen()
        jobs.scanCode(scan, dongle.serialNumber)
        val car = jobs.pairAndConnect(scan, dongle, oldFirmware = true)
        assertEquals("4.2.21.1", dongle.firmwareVersion)
        val vehicleId = jobs.pending()!!.vehicleId
        jobs.click(car, jobs.text(R.string.add_vehicle_continue))
        val ray = jobs.next(car, "co.miteno.miteno.ui.setup.ray.RaySetupActivity")
        jobs.click(ray, jobs.text(R.string.ray_setup_no))
        val complete = jobs.next(ray, "co.miteno.miteno.ui.setup.SetupCompleteActivity")
        val firmwareChecks = { jobs.backend.requests.count { it.startsWith("GET /api/firmwares") } }
        val checked = firmwareChecks()
        jobs.click(complete, jobs.text(R.string.setup_complete_finish))
        // A first car: the main tabs open (their screen is the trips part's).
        assertEquals(AppFixture.MAIN_TABS, jobs.started(complete, 20_000))
        val account = jobs.backend.store.accountByEmail(AppFixture.EMAIL)!!
        assertEquals(JsonPrimitive(vehicleId), account.profile["bondedVehicleId"])
        // The set-up is completed: the car is the current vehicle, nothing is pending, the firmware is checked.
        assertEquals(vehicleId, SessionManager.getInstance().getCurrentVehicle()?.vehicleId)
        assertEquals(null, jobs.pending())
        Screen.settle(10_000) { firmwareChecks() > checked }
        assertTrue(firmwareChecks() > checked)
        // The odometer reading given at the set-up's start is the car's.
        assertEquals(listOf(vehicleId), account.odometerLogs.values.map { it.str("vehicleId") })
    }

    @Test
    fun aCodeThatIsNoAdapterSerialNumberIsRefused() {
        jobs.signIn()
        val scan = jobs.scanScreen()
        jobs.scanCode(scan, "GFR12345")
        assertTrue(jobs.texts(scan).toString(), jobs.shows(scan, jobs.text(R.string.scan_qr_code_invalid)))
        assertEquals(null, jobs.pending()?.adapterSerialNumber)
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
