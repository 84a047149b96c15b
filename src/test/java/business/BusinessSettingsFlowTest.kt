package business

import accounts.AppFixture.Companion.EMAIL
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import business.BusinessFixture.Views.settle
import business.BusinessFixture.Views.shown
import business.BusinessFixture.Views.tap
import business.BusinessFixture.Views.views
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the business dashboard's card, the vehicle's business settings: the company rate
 * chosen as claim method, its rate and maximum claim changed and switched off, then the ATO standard
 * rate chosen with its own rate and maximum, each change kept on the backend stand-in for the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class BusinessSettingsFlowTest {
    private val business = BusinessFixture().account().trip("t1", km = 120.0, daysAgo = 1, business = true).claimSettings("ATO", 0.78)

    @After
    fun stop() = business.stop()

    private fun text(id: Int) = business.app.getString(id)

    private fun kept(field: String) =
        (business.backend.store.accountByEmail(EMAIL)!!.expenses.values.single()[field] as JsonPrimitive).content

    /** Types [value] into the shown dialog's field and saves it. */
    private fun enter(value: String) {
        settle(10_000) { views().any { it is EditText } }
        (views().filterIsInstance<EditText>().singleOrNull() ?: error("no field for $value in ${shown()}")).setText(value)
        tap(text(R.string.save))
    }

    /** Flips the switch on the row titled [title]. */
    private fun toggle(title: String) {
        val row = views().filterIsInstance<TextView>().first { it.text.toString() == title }.parent as ViewGroup
        (0 until row.childCount).map(row::getChildAt).filterIsInstance<CompoundButton>().single().performClick()
        settle()
    }

    @Test
    fun companyRateWithItsRateAndMaximumIsKeptOnTheBackend() {
        val settings = business.vehicleSettings(business.dashboard(business.signedIn()))
        settle(20_000) { text(R.string.log_type) in shown() }

        tap(text(R.string.log_type))
        settle(10_000) { text(R.string.company_claim) in shown() }
        tap(text(R.string.company_claim))
        // The sheet slides away first: until it is gone it is the screen's top, and the list's taps open nothing.
        settle(10_000) { kept("method") == "Custom" && text(R.string.max_claimable) in shown() && text(R.string.company_claim) !in shown() }

        tap(text(R.string.rate_km))
        enter("0.85")
        settle(10_000) { kept("rateKm") == "0.85" }
        toggle(text(R.string.max_claimable))
        settle(10_000) { kept("maximumEnabled") == "true" }
        tap(text(R.string.max_claimable_value))
        enter("8000")
        settle(10_000) { kept("maxDistanceKms") == "8000.0" }

        assertEquals("Custom", kept("method"))
        assertEquals(0.85, kept("rateKm").toDouble(), 1e-9)
        assertEquals("true", kept("maximumEnabled"))
        assertEquals(8000.0, kept("maxDistanceKms").toDouble(), 1e-9)

        // Switched off, the maximum is kept off; choosing the ATO standard rate sets its rate and maximum (on).
        toggle(text(R.string.max_claimable))
        settle(10_000) { kept("maximumEnabled") == "false" }
        assertEquals("false", kept("maximumEnabled"))
        tap(text(R.string.log_type))
        settle(10_000) { text(R.string.ato_standard_rate) in shown() }
        tap(text(R.string.ato_standard_rate))
        settle(10_000) { kept("method") == "ATO" }
        assertEquals(0.78, kept("rateKm").toDouble(), 1e-9)
        assertEquals(5000.0, kept("maxDistanceKms").toDouble(), 1e-9)
        assertEquals("true", kept("maximumEnabled"))
        settings.finish()
    }
}
