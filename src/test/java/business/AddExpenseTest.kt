package business

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.expense.ExpenseRepository
import backend.Iso
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.ui.main.trip.TripFragment
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenActivity
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Signed in from the launcher, a refill is added from the add-expense sheet (opened by the
 * main tabs' button) with a receipt photo (saving it empty first shows the screen's own messages),
 * a second one added, the first opened again from the trip list and edited, and deleted; each
 * change reaches the backend stand-in. A photo of a fuel receipt chosen from the sheet fills the
 * refill with what the receipt says, read by the text-recognition stand-in (Tesseract).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, PhoneMediaStore::class], qualifiers = "w411dp-h1600dp")
class AddExpenseTest {
    private val business = BusinessFixture().account()
    private val app get() = business.app

    @After
    fun stop() = business.stop()

    private fun text(id: Int) = app.getString(id)

    private fun refills() = business.backend.store.accountByEmail(accounts.AppFixture.EMAIL)!!.refills.values

    @Test
    fun refillWithReceiptIsAddedEditedAndDeleted() {
        val main = business.signedIn() as FragmentActivity
        val add = addExpense(main, R.string.add_expense_add_manually)

        Screen.settle { Screen.shows(text(R.string.expense_total_cost)) }
        Screen.click(text(R.string.expense_top_app_bar_button_label))
        Screen.settle { Screen.shows(text(R.string.amountRequired)) }
        assertTrue(Screen.texts().toString(), Screen.shows(text(R.string.totalCostRequired)))

        Screen.type(text(R.string.expense_total_cost), "60.00")
        Screen.type(text(R.string.expense_amount), "40")
        Screen.type(text(R.string.expense_odometer_required), "12345")
        viewModel(add).onImageSelected(receiptPhoto(), false)
        Screen.settle(20_000) { viewModel(add).container.stateFlow.value.capturedImage is app.receipt.CapturedImage.Image }
        Screen.click(text(R.string.expense_top_app_bar_button_label))
        Screen.settle(20_000) { add.isFinishing }
        assertEquals(2, shadowOf(add).resultCode)
        Screen.settle(20_000) { refills().isNotEmpty() }
        val id = refills().single()["id"].let { (it as JsonPrimitive).content }
        assertEquals(60.0, (refills().single()["totalCost"] as JsonPrimitive).content.toDouble(), 1e-9)
        val saved = business.start.background { business.start.get<ExpenseRepository>().getExpense(id) }!!
        assertEquals(BigDecimal.parseString("1.5"), saved.pricePerLitre)
        assertTrue(File(app.filesDir, "attachments/$id").listFiles().orEmpty().isNotEmpty())

        // A second refill, so the phone holds two odometer readings, which the edit sorts by time.
        val second = addExpense(business.start.back(main), R.string.add_expense_add_manually)
        Screen.settle { Screen.shows(text(R.string.expense_total_cost)) }
        Screen.type(text(R.string.expense_total_cost), "30.00")
        Screen.type(text(R.string.expense_amount), "20")
        Screen.type(text(R.string.expense_odometer_required), "12400")
        Screen.click(text(R.string.expense_top_app_bar_button_label))
        Screen.settle(20_000) { second.isFinishing && refills().size == 2 }

        // The trip list opens the first refill again; a new total cost is saved.
        val trips = main.supportFragmentManager.fragments.filterIsInstance<TripFragment>().single()
        trips.showError(id)
        val edit = business.next(main, ADD_EXPENSE)
        Screen.settle(20_000) { viewModel(edit).totalCost == "60.00" }
        Screen.type(text(R.string.expense_total_cost), "65.00")
        Screen.click(text(R.string.expense_top_app_bar_button_label))
        Screen.settle(20_000) { edit.isFinishing && totalCost(id) == 65.0 }
        assertEquals(65.0, totalCost(id), 1e-9)

        // Delete: the screen asks, then hands the refill back to the trip list, which removes it.
        trips.showError(id)
        val started = shadowOf(main).peekNextStartedActivityForResult()
        val delete = business.next(main, ADD_EXPENSE)
        Screen.settle(20_000) { viewModel(delete).container.stateFlow.value.isEditing }
        Screen.click(text(R.string.expense_top_app_bar_secondary_icon_description))
        Screen.settle { viewModel(delete).container.stateFlow.value.showConfirmDeleteDialog }
        viewModel(delete).onAction(AddExpenseScreenViewModel.ScreenAction.DeleteExpenseConfirmed)
        Screen.settle(20_000) { delete.isFinishing }
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(delete).resultCode)
        shadowOf(main).receiveResult(started.intent, shadowOf(delete).resultCode, shadowOf(delete).resultIntent)
        Screen.settle(20_000) { refills().size == 1 }
        assertTrue(refills().toString(), refills().none { it["id"] == JsonPrimitive(id) })
        assertTrue(business.start.get<ExpenseRepository>().listExpenses(kotlinx.datetime.Instant.DISTANT_PAST, kotlinx.datetime.Instant.DISTANT_FUTURE).none { it.id == id })
    }

    @Test
    fun chosenReceiptPhotoFillsTheRefill() {
        val add = addExpense(business.signedIn(), R.string.add_expense_open_gallery)
        Screen.settle()
        val picker = shadowOf(add).nextStartedActivityForResult
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(fuelReceipt()))

        // The parser pairs litres, price per litre and total; the entity extraction finds the date.
        Screen.settle(60_000) { Screen.shows("70.37") && !viewModel(add).container.stateFlow.value.inputsDisabled }
        assertTrue(Screen.texts().toString(), Screen.shows("37.45") && Screen.shows("2024-03-14") && Screen.shows("07:42"))
        // The receipt gives no odometer reading; for an old date it is optional and stays empty.
        assertEquals("", viewModel(add).odometer)
        Screen.click(text(R.string.expense_top_app_bar_button_label))
        Screen.settle(20_000) { Screen.shows(text(R.string.receipt_date_not_today_checkbox)) }
        // The receipt's date shows in bold, and no markup shows.
        val dated = Screen.styledTexts().single { it.text.startsWith(text(R.string.receipt_date_not_today_message).substringBefore("%")) }
        val bold = dated.spanStyles.filter { it.item.fontWeight == FontWeight.Bold }.map { dated.text.substring(it.start, it.end) }
        assertEquals(dated.text, app.getString(R.string.receipt_date_not_today_message, bold.singleOrNull()), dated.text)
        Screen.click(text(R.string.save), 1)
        Screen.settle(20_000) { add.isFinishing && refills().isNotEmpty() }
        assertEquals(2, shadowOf(add).resultCode)
        val refill = refills().single()
        assertEquals(70.37, (refill["totalCost"] as JsonPrimitive).content.toDouble(), 1e-9)
        assertEquals(37.45, (refill["litres"] as JsonPrimitive).content.toDouble(), 1e-9)
        assertEquals(0.0, (refill["odometerKms"] as JsonPrimitive).content.toDouble(), 1e-9)
        val time = LocalDateTime.of(2024, 3, 14, 7, 42).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(time, Iso.parse((refill["timestamp"] as JsonPrimitive).content))
    }

    /** The add-expense screen, opened by the main tabs' button and the sheet's [choice]. */
    private fun addExpense(main: Activity, choice: Int): Activity {
        main.findViewById<View>(R.id.add_expense_button).performClick()
        Screen.settle { Screen.shows(text(choice)) }
        Screen.click(text(choice))
        return business.next(main, ADD_EXPENSE)
    }

    private fun totalCost(id: String) =
        (refills().single { it["id"] == JsonPrimitive(id) }["totalCost"] as JsonPrimitive).content.toDouble()

    private fun viewModel(activity: Activity) =
        ViewModelProvider(activity as AddExpenseScreenActivity)[AddExpenseScreenViewModel::class.java]

    private fun receiptPhoto(): Uri {
        val file = File(app.cacheDir, "receipt.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** A fuel receipt drawn as text on white, handed out as the photo picker does (a content URI). */
    private fun fuelReceipt(): Uri {
        val lines = listOf("HARBOURSIDE FUEL", "27 Wattle Street Glebe NSW 2037", "14/03/2024 07:42", "Unleaded 91",
            "37.45 L @ 1.879 \$/L", "TOTAL \$70.37")
        val bitmap = Bitmap.createBitmap(900, 100 + lines.size * 70, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        val paint = Paint().apply { color = Color.BLACK; textSize = 44f; isAntiAlias = true }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 50f, 90f + i * 70, paint) }
        val file = File(app.cacheDir, "fuel-receipt.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file)
    }

    private companion object {
        const val ADD_EXPENSE = "co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenActivity"
    }
}
