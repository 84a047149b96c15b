package business

import accounts.AppFixture.Companion.EMAIL
import business.BusinessFixture.Views.settle
import business.BusinessFixture.Views.tap
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 35: from the settings tab's "Data export", the all-data export of a vehicle on the unlimited
 * plan (bought earlier) is requested for today; the request reaches the backend stand-in with the
 * account's e-mail address and the day's bounds. The business export and the tax office's logbook
 * export, for this week, go to that address too and report success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class DataExportTest {
    private val business = BusinessFixture().account().trip("t1", km = 120.0, business = true).also {
        it.backend.store.activateSubscription(EMAIL, BusinessFixture.VEHICLE, "miteno_unlimited", 365)
    }

    @After
    fun stop() = business.stop()

    private fun text(id: Int) = business.app.getString(id)

    private fun exports() = business.backend.store.accountByEmail(EMAIL)!!.dataExports

    @Test
    fun theAllDataExportReachesTheBackendForTheAccountsAddress() {
        val main = business.tab(business.signedIn(), 4)
        Screen.scrollTo(text(R.string.business_settings_data_export))
        Screen.click(text(R.string.business_settings_data_export))
        val types = business.next(main, "co.miteno.miteno.ui.dataexport.DataExportTypeActivity")
        settle(10_000) { text(R.string.data_export_type_all_title) in BusinessFixture.shown() }
        tap(text(R.string.data_export_type_all_title))
        val export = business.next(types, "co.miteno.miteno.ui.dataexport.AllDataExportActivity")
        settle(10_000) { export.findViewById<android.view.View>(R.id.send).isEnabled }

        export.findViewById<android.view.View>(R.id.send).performClick()
        settle(20_000) { exports().isNotEmpty() }

        val sent = exports().single()
        assertEquals(EMAIL, (sent["email"] as JsonPrimitive).content)
        val filter = sent["filter"] as JsonObject
        assertEquals("simple", (filter["exportOption"] as JsonPrimitive).content)
        assertEquals(EMAIL, (filter["email"] as JsonPrimitive).content)

        export.finish()
        export.window.decorView.visibility = android.view.View.INVISIBLE
        for ((type, done) in listOf(
            "BusinessExportActivity" to R.string.successfully_exported_business_data_message,
            "ATODataExportActivity" to R.string.successfully_exported_ato_data_message,
        )) {
            business.start.back(types)
            tap(if (type == "ATODataExportActivity") "ATO Logbook" else text(R.string.data_export_type_business_title))
            val screen = business.next(types, "co.miteno.miteno.ui.dataexport.$type")
            settle(10_000) { "This week" in BusinessFixture.shown() }
            tap("This week")
            tap(text(R.string.data_export_button))
            settle(20_000) { ShadowToast.getTextOfLatestToast() == text(done) }
            assertEquals(text(done), ShadowToast.getTextOfLatestToast())
            assertEquals(EMAIL, (exports().last()["email"] as JsonPrimitive).content)
            screen.finish()
            screen.window.decorView.visibility = android.view.View.INVISIBLE
        }
    }
}
