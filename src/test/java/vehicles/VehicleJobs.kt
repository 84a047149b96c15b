package vehicles

import android.app.Activity
import android.app.Dialog
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bluetooth.Crc
import java.util.Base64
import accounts.AppFixture
import background.SignedIn
import app.user.usecase.GetCurrentUserUseCase
import co.miteno.domain.usecase.user.SignInWithEmail
import app.datastore2.DongleConnectionManager2
import app.datastore2.VehicleConnectionManager
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import kotlinx.coroutines.runBlocking
import app.ralletra.GetOrCreateRalleTra
import app.ralletra.UpdateRalleTra
import app.domain.model.OdometerLogDomain
import app.repository.RalleTraRepository
import co.miteno.miteno.ui.setup.InstallMiteNoActivity
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.shadows.ShadowDialog
import standin.dongle.DongleRig
import standin.dongle.StandInDongle
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * The running app (MiteNoApplication from the manifest, with its Kodein modules) against the
 * backend stand-in, with Bluetooth on and the dongle rig in place; an account signed in through
 * the app's own SignInWithEmail, or ([connectedCar]) the background part's [SignedIn] account
 * whose car is connected. Opens the manifest's screens as the app starts them and works their
 * views as a user would.
 */
class VehicleJobs {
    val user = SignedIn()
    val fixture = user.fixture
    val app = fixture.app as MiteNoApplication
    val backend = fixture.backend

    init {
        // The dongle's legacy connection manager is a static that takes the application's services
        // when it is made (an earlier test's application would still answer for it): made anew for
        // this one, as a new process makes it, and handed the application as the app's
        // ConnectionManagerInitializer does.
        fixture.renew(VehicleConnectionManager::class.java, "instance", "stateMachine", fixture.get<DongleConnectionManager2>()) {
            VehicleConnectionManager().also { it.context = app }
        }
        DongleRig.setUp(app)
        Screen.start()
    }

    fun stop() = fixture.stop()

    /** Registers ann@example.com with the backend (unless [registered]) and signs her in through the app. */
    fun signIn(registered: Boolean = false) {
        if (!registered) {
            fixture.firebaseInstallationRegistered()
            fixture.register(AppFixture.EMAIL)
        }
        fixture.background { fixture.get<SignInWithEmail>()(SignInWithEmail.Params(AppFixture.EMAIL, AppFixture.PASSWORD)) }
    }

    /**
     * Signed in from the launcher with a car whose dongle this phone paired earlier, and the car
     * connected by the app's dongle service as it comes near; returns that dongle ([dongle]).
     */
    fun connectedCar(dongle: StandInDongle = StandInDongle(SignedIn.DONGLE, pin = SignedIn.PIN)): StandInDongle = user.signIn().pairedEarlier(dongle).also { user.connect() }

    val userId: String get() = runBlocking { fixture.get<GetCurrentUserUseCase>()()!!.id }

    fun text(id: Int, vararg args: Any): String = app.getString(id, *args)

    /** The settings tab with its row [row] tapped; returns the screen it opens, checked to be [screen]. */
    fun fromSettings(row: Int, screen: String): Activity {
        val host = settingsTab()
        Screen.scrollTo(text(row))
        Screen.click(text(row))
        return next(host, screen)
    }

    /** The settings tab's advanced settings. */
    fun advanced(): Activity = fromSettings(R.string.badgeTitle, "co.miteno.miteno.ui.main.settings.AdvancedActivity")

    /** The advanced settings' row [row] tapped: the screen it opens, checked to be [screen]. */
    fun fromAdvanced(row: Int, screen: String): Activity = advanced().let { advanced ->
        click(advanced, text(row))
        next(advanced, screen)
    }

    /**
     * The main tabs, opened from the launcher (which restores the signed-in session), on their
     * settings tab; the permissions they ask for were granted on an earlier run.
     */
    fun settingsTab(): Activity {
        shadowOf(app).grantPermissions(*AppFixture.PERMISSIONS)
        return fixture.settingsTab(fixture.start(AppFixture.MAIN_TABS))
    }

    /** Starts [intent]'s screen through its whole start-up and lets its work settle. */
    fun open(intent: Intent): Activity = fixture.launch(intent)

    /** The screen [from] starts next (waited for up to [timeoutMs]), opened over it; [name] is its class. */
    fun next(from: Activity, name: String, timeoutMs: Long = 15_000): Activity = fixture.next(from, name, timeoutMs)

    /** The class of the screen [from] starts next, left unopened. */
    fun started(from: Activity, timeoutMs: Long = 15_000): String? {
        var intent: Intent? = null
        Screen.settle(timeoutMs) {
            intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            intent != null
        }
        return intent?.component?.className
    }

    /** The views of [activity] and of the dialog shown last, that show [text]. */
    private fun viewsShowing(activity: Activity, text: String): List<View> {
        val found = mutableListOf<View>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.toString() == text) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        dialog()?.window?.decorView?.let { walk(it) }
        return found
    }

    fun shows(activity: Activity, text: String) = viewsShowing(activity, text).isNotEmpty()

    /** Every text [activity] (and its dialog) shows. */
    fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        dialog()?.window?.decorView?.let { walk(it) }
        return texts
    }

    /** Taps the view showing [text] (or the row around it that takes the tap). */
    fun click(activity: Activity, text: String) {
        val shown = viewsShowing(activity, text).ifEmpty { error("'$text' is not shown; shown: ${texts(activity)}") }
        val tapped = shown.any { shownView ->
            var view: View? = shownView
            while (view != null && !view.performClick()) view = view.parent as? View
            view != null
        }
        check(tapped) { "'$text' cannot be tapped" }
        Screen.settle(500)
    }

    /** The user scrolls [activity]'s lists down to their end. */
    fun scrollDown(activity: Activity) {
        fun walk(view: View) {
            if (view is androidx.recyclerview.widget.RecyclerView) view.scrollBy(0, 10_000)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        Screen.settle()
    }

    /** The text field in the row labelled [label]. */
    fun field(activity: Activity, label: String): android.widget.EditText {
        var row: View? = viewsShowing(activity, label).firstOrNull() ?: error("'$label' is not shown; shown: ${texts(activity)}")
        while (row != null) {
            val found = (row as? ViewGroup)?.let { group ->
                (0 until group.childCount).map { group.getChildAt(it) }.firstOrNull { it is android.widget.EditText }
            }
            if (found != null) return found as android.widget.EditText
            row = row.parent as? View
        }
        error("no field labelled '$label'")
    }

    /** The vehicle being set up for the signed-in user. */
    fun pending() = runBlocking { app.di.direct.instance<RalleTraRepository>().getRalleTra(userId) }

    /** A signed-in user's car as the set-up's first steps leave it (make, model, name), and its dongle [dongle] plugged in. */
    fun aCarToPair(dongle: StandInDongle) {
        DongleRig.place(dongle)
        signIn()
        runBlocking {
            val ralleTra = app.di.direct.instance<GetOrCreateRalleTra>()(userId)
            app.di.direct.instance<UpdateRalleTra>()(ralleTra.copy(make = "MAZDA", model = "CX-5", year = 2020, displayName = "Ann's car",
                odometerLog = OdometerLogDomain(odometerReading = 12345.0, vehicleId = ralleTra.vehicleId)))
        }
    }

    /** The set-up's scan screen, reached from its introduction. */
    fun scanScreen(): Activity {
        val install = open(Intent(app, InstallMiteNoActivity::class.java))
        click(install, text(R.string.add_vehicle_continue))
        return next(install, "co.miteno.miteno.vehicleSetup.ScanQrCodeActivity")
    }

    /** A car to pair with [dongle], whose label the camera cannot read: the user types [typed] as its PIN; returns the PIN screen. */
    fun enterPin(dongle: StandInDongle, typed: String): Activity {
        aCarToPair(dongle)
        val scan = scanScreen()
        scanCode(scan, null)
        click(scan, text(R.string.scan_qr_code_enter_pin))
        val pin = next(scan, "co.miteno.miteno.ui.setup.PINActivity")
        pin.findViewById<android.widget.EditText>(R.id.pin_fld).setText(typed)
        click(pin, text(R.string.add_vehicle_continue))
        return pin
    }

    /**
     * From the plug-in step ([from] opens it), the app associates, bonds and logs in to [dongle],
     * then connects the car; returns the car's screen once it shows it connected.
     */
    fun pairAndConnect(from: Activity, dongle: StandInDongle, oldFirmware: Boolean = false): Activity {
        val plugIn = next(from, "co.miteno.miteno.ui.setup.InstallDongleActivity")
        click(plugIn, text(R.string.add_vehicle_continue))
        val bluetooth = next(plugIn, "co.miteno.miteno.ui.setup.ConnectBluetoothActivity")
        click(bluetooth, text(R.string.connect))
        pickInChooser(bluetooth, dongle)
        Screen.settle(20_000) { shows(bluetooth, text(R.string.connected_exclamation)) }
        click(bluetooth, text(R.string.add_vehicle_continue))
        val car = next(bluetooth, "co.miteno.miteno.ui.setup.ConnectCarActivity")
        click(car, text(R.string.connect))
        if (oldFirmware) {
            // The dongle's firmware is too old for the set-up: the user installs the update and tries again.
            Screen.settle(30_000) { shows(car, text(R.string.fota_install)) }
            click(car, text(R.string.fota_install))
            Screen.settle(120_000) { shows(car, text(R.string.fota_complete)) }
            click(car, text(R.string.ok))
            // Restarted on its new firmware (which ended the link), the dongle advertises again;
            // trying again, the user picks it in the system's chooser once more.
            DongleRig.advertise(dongle)
            val devices = shadowOf(app.getSystemService(CompanionDeviceManager::class.java))
            val asked = devices.lastAssociationCallback
            click(car, text(R.string.retry))
            Screen.settle(15_000) { devices.lastAssociationCallback !== asked }
            pickInChooser(car, dongle)
        }
        Screen.settle(30_000) { shows(car, text(R.string.connected_exclamation)) }
        check(shows(car, text(R.string.connected_exclamation))) { texts(car).toString() }
        return car
    }

    /**
     * Puts firmware [version] of the dongle on the backend's firmware server, as its release file
     * holds it: an 8-byte header (the version first), [program], and CRCs (the one over header and
     * program changed by [damage]).
     */
    fun addFirmware(version: String, program: ByteArray, damage: (Int) -> Int = { it }) {
        val header = version.split('.').map { it.toInt().toByte() }.toByteArray() + ByteArray(4)
        fun hex(value: Int) = Integer.toHexString(value)
        val b64 = Base64.getEncoder()
        val release = "<firmware><size>${program.size}</size><crc1>${hex(damage(Crc.compute(header + program)))}</crc1>" +
            "<crc2>${hex(Crc.compute(program))}</crc2><header>${b64.encodeToString(header)}</header>" +
            "<program>${b64.encodeToString(program)}</program></firmware>"
        backend.addFirmware(version, "Fuel use fixes", "GOF-OBD-2", "$version.xml", release.toByteArray())
    }

    /** The user taps "Scan" and the camera reads [code] (null: the user gives up): quickie's scanner answers. */
    fun scanCode(scan: Activity, code: String?) {
        click(scan, text(R.string.scan_qr_code_action))
        val scanner = shadowOf(scan).nextStartedActivityForResult
        val result = if (code == null) Activity.RESULT_CANCELED else Activity.RESULT_OK
        shadowOf(scan).receiveResult(scanner.intent, result, Intent().putExtra("quickie-value", code))
        Screen.settle(5_000) { pending() != null || shows(scan, text(R.string.scan_qr_code_invalid)) }
    }

    /** The dialog shown last, while it is showing. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Plays the system's part in a companion-device association that [activity] asked for: once
     * the app asked the CompanionDeviceManager, the chooser is offered, and the user picks [dongle].
     * A request the app dropped before its chooser opened (its own scan cancelled by a retry, or
     * given up after 30 s) opens none: the chooser of its newest request is offered then.
     */
    fun pickInChooser(activity: Activity, dongle: StandInDongle) {
        val devices = shadowOf(app.getSystemService(CompanionDeviceManager::class.java))
        val before = shadowOf(activity).lastIntentSenderRequest
        var offered: Any? = null
        var request: ShadowActivity.IntentSenderRequest? = null
        Screen.settle(60_000) {
            val asked = devices.lastAssociationCallback
            if (asked != null && asked !== offered && DongleRig.offerAssociation() != null) offered = asked
            request = shadowOf(activity).lastIntentSenderRequest?.takeIf { it !== before }
            request != null
        }
        checkNotNull(offered) { "the app asked for no association" }
        checkNotNull(request) { "the app opened no chooser" }
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(activity, request!!.requestCode, Activity.RESULT_OK, DongleRig.chosen(dongle))
    }
}
