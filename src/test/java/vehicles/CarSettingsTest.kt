package vehicles

import android.app.Activity
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import backend.json
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import androidx.appcompat.widget.SwitchCompat
import app.repository.RalleTraRepository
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.widget.SeekBar
import standin.dongle.StandInBluetoothDeviceShadow
import standin.dongle.DongleRig
import standin.dongle.StandInDongle
import kotlin.random.Random

/**
 * Set-up redo, cars and troubleshooting from the settings tab's rows, for a signed-in user whose cars the backend
 * holds (the dongle and Ray settings, with the car's dongle connected, are DongleSettingsTest's); then the rules
 * those screens keep (an inactive car, firmware recovery's support code, the Ray's speed allowance).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class])
class CarSettingsTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own VehicleJobs, and
     * with it a renewed connection manager, a rig set up on this app, and a started Screen.
     */
    private val jobs = VehicleJobs()
    private val app = jobs.app

    /**
     * Stops the fixture after each test, so nothing from this test's app or backend carries into
     * the next one.
     */
    @After
    fun stop() = jobs.stop()

    /**
     * The settings row showing R.string.failureTitle's text is expected to open the cars list.
     */
    private fun yourCars() = jobs.fromSettings(R.string.failureTitle, "co.miteno.miteno.ui.vehicles.VehiclesActivity")


    /**
     * Each call goes back through the launcher's settings tab, so a second call opens a fresh
     * screen that reads the stored values again.
     */
    private fun raySettings() =
        jobs.fromSettings(R.string.footerTitle, "co.miteno.miteno.ui.main.settings.raysettings.RaySettingsActivity")

    /** The account's cars on the backend, made before this phone signed in: [name] in use, and a work van. */
    private fun carsOnTheBackend(name: String): String {
        jobs.fixture.firebaseInstallationRegistered()
        jobs.fixture.register(accounts.AppFixture.EMAIL)
        // The lookup only succeeds because register ran just above; the !! fails the test if no
        // account was made.
        val account = jobs.backend.store.accountByEmail(accounts.AppFixture.EMAIL)!!
        fun car(id: String, model: String, name: String) = linkedMapOf(
            "id" to json(id), "userId" to json(account.id), "make" to json("MAZDA"), "model" to json(model),
            "year" to json(2020), "displayName" to json(name), "active" to json(true), "engineCapacity" to json(2000),
            "fuelType" to json("Petrol"), "transmission" to json("Automatic"),
        )
        // The cars go straight into the backend's map for the account, before the phone signs in,
        // so the app can only learn of them from the backend.
        account.vehicles["car-1"] = car("car-1", "CX-5", name)
        account.vehicles["van-1"] = car("van-1", "BT-50", "Work van")
        account.profile["bondedVehicleId"] = JsonPrimitive("car-1")
        // registered = true makes signIn skip registering, which was already done at the start of
        // this method.
        jobs.signIn(registered = true)
        return "car-1"
    }

    /**
     * Recurses depth-first and ignores visibility, so hidden fields are collected too.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text view under [view] that shows [text]. */
    private fun showing(view: View, text: String): View? = when {
        // isShown requires this view and all its ancestors to be visible, and the first match in
        // depth-first order is returned.
        view is android.widget.TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { showing(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * The label and value positions compared below are measured on a 411dp by 891dp screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun job13_theCarIsListedAndItsNicknameEdited() {
        val id = carsOnTheBackend("Ann's car")

        val cars = yourCars()
        Screen.settle(5_000) { jobs.shows(cars, "Ann's car") }
        // The car in use: each value on its label's line, after the label.
        val info = cars.findViewById<View>(R.id.vehicleInfoView)
        // The backend's engineCapacity of 2000 is expected to be shown as "2.0 L".
        for ((label, value) in listOf(R.string.vehicle_make_label to "MAZDA", R.string.vehicle_model_label to "CX-5",
            R.string.vehicle_year_label to "2020", R.string.vehicle_engine_capacity_label to "2.0 L",
            R.string.vehicle_fuel_type_label to "Petrol", R.string.vehicle_transmission_label to "Automatic")) {
            // For the label and for the value, gives [x, y, width] in window coordinates, or null
            // when the text is not shown.
            val at = listOf(showing(info, jobs.text(label)), showing(info, value)).map { v -> v?.let { IntArray(2).also(it::getLocationInWindow) + it.width } }
            // Passes when the label ends at or before the value starts and both sit on the same y.
            // For example, a label at x=16 with width 80 ends at 96, so a value at x=120 on the
            // same y passes.
            assertTrue("'${jobs.text(label)}' at ${at[0]?.toList()}, '$value' at ${at[1]?.toList()}",
                at[0] != null && at[1] != null && at[0]!![0] + at[0]!![2] <= at[1]!![0] && at[0]!![1] == at[1]!![1])
        }
        jobs.click(cars, jobs.text(R.string.settings_vehicles_edit_car))
        val edit = jobs.next(cars, "co.miteno.miteno.ui.edit_vehicle.EditVehicleActivity")
        // Waits until some field holds the stored name, so the new nickname is typed only after
        // the car's data has loaded.
        Screen.settle(5_000) { editTexts(edit.window.decorView).any { it.text.toString() == "Ann's car" } }
        jobs.field(edit, "Nickname").setText("Ann's CX-5")
        // The car has no odometer reading yet, and one is required.
        jobs.scrollDown(edit)
        jobs.field(edit, "Odometer").setText("12345")
        jobs.click(edit, jobs.text(R.string.edit_vehicle_save))
        Screen.settle(10_000) { jobs.shows(edit, jobs.text(R.string.details_saved)) }
        // The store is read again after the save, to check what the backend now holds rather than
        // what the screen shows.
        val stored = jobs.backend.store.accountByEmail(accounts.AppFixture.EMAIL)!!.vehicles[id]!!
        assertEquals(JsonPrimitive("Ann's CX-5"), stored["displayName"])
    }

    /** The account's cars listed, the work van's details opened. */
    private fun vanDetails(): Activity {
        carsOnTheBackend("Ann's car")
        val cars = yourCars()
        // scrollDown scrolls every RecyclerView by 10,000 px, which brings the van's row into
        // view.
        jobs.scrollDown(cars)
        jobs.click(cars, "Work van")
        return jobs.next(cars, "co.miteno.miteno.ui.vehicle_details.VehicleDetailsActivity")
    }

    @Test
    fun job12_theSetupIsRedoneFromTheCarsDetails() {
        val details = vanDetails()
        jobs.click(details, jobs.text(R.string.vehicle_redo_setup))
        val warning = jobs.next(details, "co.miteno.miteno.vehicleSetup.RedoSetupWarningActivity")
        jobs.click(warning, jobs.text(R.string.settings_vehicles_redo_setup))
        jobs.next(warning, "co.miteno.miteno.vehicleSetup.ScanQrCodeActivity")
        // The pending set-up record for the current user must name the van and its name, so the
        // redo continues with the car whose details were open.
        val pending = runBlocking { app.di.direct.instance<RalleTraRepository>().getRalleTra(jobs.userId) }
        assertEquals("van-1" to "Work van", pending?.vehicleId to pending?.displayName)
    }

    @Test
    fun aCarSwitchedOffIsStoredInactiveAndNotSetUpAgain() {
        val details = vanDetails()
        // The van's entry is held before the switch is tapped, then polled for up to 10 s until
        // its active flag turns false.
        val van = jobs.backend.store.accountByEmail(accounts.AppFixture.EMAIL)!!.vehicles["van-1"]!!
        details.findViewById<SwitchCompat>(R.id.vehicle_active_switch).performClick()
        Screen.settle(10_000) { van["active"] == JsonPrimitive(false) }
        assertEquals(JsonPrimitive(false), van["active"])

        jobs.click(details, jobs.text(R.string.vehicle_redo_setup))
        assertEquals(jobs.text(R.string.vehicle_is_inactive__redo_setup), ShadowToast.getTextOfLatestToast())
        // started returns null when no screen was launched within 1 s, so the inactive car's redo
        // must stop at the toast.
        assertEquals(null, jobs.started(details, 1_000))
    }

    @Test
    fun firmwareRecoveryWritesTheFirmwareOnADongleInItsBootloader() {
        // The dongle starts on older firmware and in its bootloader, which is the state the
        // recovery flow writes to.
        val dongle = StandInDongle(firmwareVersion = "4.0.9.0").apply { runningBootloader = true }
        jobs.addFirmware("4.2.21.1", Random(5).nextBytes(1500))
        DongleRig.place(dongle)
        jobs.signIn()
        val firmware = recoveryFrom(jobs.advanced())
        firmware.findViewById<EditText>(R.id.edit_fw_recovery).setText("2708")
        jobs.click(firmware, jobs.text(R.string.firmware_recovery_begin))
        assertTrue(jobs.shows(firmware, jobs.text(R.string.fw_recovery_d_title1)))
        jobs.click(firmware, jobs.text(R.string.fw_recovery_d_btn1))
        assertTrue(jobs.texts(firmware).toString(), jobs.shows(firmware, jobs.text(R.string.fw_recovery_d_lbl_scanning)))
        jobs.pickInChooser(firmware, dongle)
        // Waits up to 120 s for the write to finish, and the next line proves the dongle now
        // reports the new version.
        Screen.settle(120_000) { jobs.shows(firmware, jobs.text(R.string.fw_recovery_d_lbl_complete)) }
        assertTrue(jobs.texts(firmware).toString(), jobs.shows(firmware, jobs.text(R.string.fw_recovery_d_lbl_complete)))
        assertEquals("4.2.21.1", dongle.firmwareVersion)
    }

    /** From the advanced settings, the firmware screen (no adapter has reported its version yet), then its recovery. */
    private fun recoveryFrom(advanced: Activity): Activity {
        jobs.click(advanced, jobs.text(R.string.settings_advanced_firmware))
        val firmware = jobs.next(advanced, "co.miteno.miteno.ui.main.settings.FirmwareSettingsActivity")
        assertTrue(jobs.shows(firmware, jobs.text(R.string.not_synced)))
        jobs.click(firmware, jobs.text(R.string.firmware_recovery))
        return jobs.next(firmware, "co.miteno.miteno.ui.main.settings.FirmwareRecoveryActivity")
    }

    @Test
    fun aWrongRecoveryCodeIsRefused() {
        jobs.signIn()
        val recovery = recoveryFrom(jobs.advanced())
        recovery.findViewById<EditText>(R.id.edit_fw_recovery).setText("1234")
        jobs.click(recovery, jobs.text(R.string.firmware_recovery_begin))
        assertTrue(jobs.shows(recovery, jobs.text(R.string.firmware_recovery_incorrect)))
        // The refusal is shown inline on the screen, and no dialog like the one opened after the
        // accepted code appears.
        assertEquals(null, jobs.dialog())
    }

    @Test
    fun theRaysSpeedAllowanceIsKept() {
        jobs.signIn()
        val ray = raySettings()
        val allowance = ray.findViewById<SeekBar>(R.id.seekbar_speed_limit_offset)
        // The user drags the allowance to 5 km/h and lets go.
        allowance.progress = 5
        shadowOf(allowance).onSeekBarChangeListener.onStopTrackingTouch(allowance)
        Screen.settle()

        // Reopening the screen checks that the 5 km/h was kept, not just displayed.
        val again = raySettings()
        assertTrue(jobs.texts(again).toString(), jobs.shows(again, "5 km/h"))
    }

    @Test
    fun job16_connectionTroubleshootingShowsItsChecks() {
        jobs.signIn()
        jobs.fromSettings(R.string.loaderTitle, "co.miteno.ui.settings.views.connectionTroubleshooting.ConnectionTroubleshootingActivity")
        assertTrue(Screen.shows(jobs.text(R.string.connection_troubleshooting_title)))
    }
}
