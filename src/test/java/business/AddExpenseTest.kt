package business

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.domain.model.UserSession
import app.favourites.data.RefillRepository
import app.operationqueue.Operation
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import app.user.User
import app.vehicle2.VehicleDomain
import app.http.BackendFixture
import co.miteno.miteno.R
import co.miteno.miteno.StartFlow
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenActivity
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import country.Country
import expenses.usecase.DeleteExpense
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * Job 34: a refill is added with a receipt photo, edited and deleted through the add-expense screen
 * and the app's expenses module; each save reaches the refills host (the backend stand-in) and the
 * photo is kept on the device and queued for upload. Saving with nothing entered shows the
 * screen's own messages. The Application is [ExpensesTestApp]: MiteNoApplication is not in the
 * build yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExpensesTestApp::class, qualifiers = "w411dp-h1600dp")
class AddExpenseTest {
    private val app = ApplicationProvider.getApplicationContext<ExpensesTestApp>()
    private lateinit var fixture: BackendFixture
    private lateinit var refills: RefillRepository

    @Before
    fun signIn() {
        fixture = BackendFixture()
        val credentials = runBlocking { fixture.signedIn() }
        ExpensesTestApp.backend = fixture.retrofit(withToken = true)
        ExpensesTestApp.user = User(
            credentials.userId, "Ann", "Lee", credentials.email, null, Country.Australia, null, false,
            DistanceUnit.Kilometres, EmissionsUnit.Kilograms, FuelUnit.Litres, EconomyUnit.LitresPer100Km,
            Currency.Dollars, "v1", "", null, false, false, false,
        )
        ExpensesTestApp.vehicle = VehicleDomain(
            vehicleId = "v1", vin = null, year = null, make = null, model = null, displayName = "Corolla",
            engineCapacity = null, throttlePositionECUCount = null, commandEquivalenceRatioECUCount = null,
            massAirFlowECUCount = null, massAirPressureECUCount = null, vehicleSpeedSensorECUCount = null,
            rpmECUCount = null, ecuCount = null, fuelTrimMultiplier = null, fuelType = null,
            obdConnectionDetails = null, obdProtocol = null, transmission = null, supportedPIDs = null,
            pin = null, adapterSerialNumber = null, userId = credentials.userId,
        )
        runBlocking { ExpensesTestApp.sessions.saveSession(UserSession.SignedIn.NormalUser(credentials.userId, "i1")) }
        refills = app.direct.instance()
    }

    @After
    fun stop() = fixture.stop()

    @Test
    fun refillWithReceiptIsAddedEditedAndDeleted() {
        // Add: nothing entered shows the form's messages; then the fields and a receipt photo.
        val add = open(Intent(app, AddExpenseScreenActivity::class.java))
        waitFor { "Corolla" in StartFlow.visibleText(add) || texts(add).any { it == app.getString(R.string.expense_total_cost) } }
        click(add, app.getString(R.string.expense_top_app_bar_button_label))
        waitFor { app.getString(R.string.amountRequired) in texts(add) }
        assertTrue(app.getString(R.string.totalCostRequired) in texts(add))

        type(add, app.getString(R.string.expense_total_cost), "60.00")
        type(add, app.getString(R.string.expense_amount), "40")
        type(add, app.getString(R.string.expense_odometer), "12345")
        viewModel(add).onImageSelected(receiptPhoto(), false)
        waitFor { viewModel(add).container.stateFlow.value.capturedImage is app.receipt.CapturedImage.Image }
        click(add, app.getString(R.string.expense_top_app_bar_button_label))
        waitFor { add.isFinishing }
        assertEquals(2, shadowOf(add).resultCode)

        val saved = ExpensesTestApp.Expenses.saved.values.single()
        assertEquals(BigDecimal.parseString("60"), saved.totalCost)
        assertEquals(BigDecimal.parseString("1.5"), saved.pricePerLitre)
        assertTrue(saved.isAttachmentUploaded)
        assertTrue(File(app.filesDir, "attachments/${saved.id}").listFiles().orEmpty().isNotEmpty())
        assertTrue(ExpensesTestApp.Queue.queued.any { it is Operation.UploadAttachment && it.recordId == saved.id })
        assertEquals(BigDecimal.parseString("60"), backendRefills().single { it.id == saved.id }.totalCost)

        // Edit: the saved refill opens with its values; a new total cost is saved again.
        val edit = open(Intent(app, AddExpenseScreenActivity::class.java).putExtra("EXPENSE_ID", saved.id))
        waitFor { viewModel(edit).totalCost == "60.00" }
        type(edit, app.getString(R.string.expense_total_cost), "65.00")
        click(edit, app.getString(R.string.expense_top_app_bar_button_label))
        waitFor { edit.isFinishing }
        assertEquals(BigDecimal.parseString("65"), ExpensesTestApp.Expenses.saved.getValue(saved.id).totalCost)
        assertEquals(BigDecimal.parseString("65"), backendRefills().single { it.id == saved.id }.totalCost)

        // Delete: the screen asks, then hands the refill back to be removed, here and remotely.
        val delete = open(Intent(app, AddExpenseScreenActivity::class.java).putExtra("EXPENSE_ID", saved.id))
        waitFor { viewModel(delete).container.stateFlow.value.isEditing }
        click(delete, app.getString(R.string.expense_top_app_bar_secondary_icon_description))
        waitFor { viewModel(delete).container.stateFlow.value.showConfirmDeleteDialog }
        viewModel(delete).onAction(AddExpenseScreenViewModel.ScreenAction.DeleteExpenseConfirmed)
        waitFor { delete.isFinishing }
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(delete).resultCode)
        val removed = shadowOf(delete).resultIntent.getStringExtra("EXPENSE_ID")!!
        runBlocking { app.direct.instance<DeleteExpense>().invoke(removed) }
        assertTrue(ExpensesTestApp.Expenses.saved.isEmpty())
        assertTrue(backendRefills().none { it.id == saved.id })
    }

    private fun backendRefills() = runBlocking {
        refills.getRefills(Clock.System.now() - 30.days, Clock.System.now() + 1.days, "v1")
    }

    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(AddExpenseScreenActivity::class.java, intent).setup().get().also { idle() }

    private fun viewModel(activity: Activity) =
        ViewModelProvider(activity as AddExpenseScreenActivity)[AddExpenseScreenViewModel::class.java]

    private fun receiptPhoto(): Uri {
        val file = File(app.cacheDir, "receipt.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val start = System.currentTimeMillis()
        while (!condition()) {
            check(System.currentTimeMillis() - start < timeoutMs) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    /** The semantics nodes of the activity's Compose content, merged as a screen reader reads them. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val roots = mutableListOf<RootForTest>()
        fun find(view: View) {
            if (view is RootForTest) roots += view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodesCompat() }
    }

    private fun androidx.compose.ui.semantics.SemanticsOwner.getAllSemanticsNodesCompat(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk(rootSemanticsNode)
        return out
    }

    private fun labels(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts(activity: Activity) = nodes(activity).flatMap(::labels)

    private fun click(activity: Activity, label: String) {
        val node = nodes(activity).first { label in labels(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(activity: Activity, label: String, text: String) {
        val node = nodes(activity).first { labels(it).any { l -> l.startsWith(label) } && it.config.getOrNull(SemanticsActions.SetText) != null }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
