package business

import accounts.AppFixture.Companion.EMAIL
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import business.BusinessFixture.Views.settle
import business.BusinessFixture.Views.tap
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import com.google.android.material.tabs.TabLayout
import databinding.TitleDescriptionNavigationItemBinding
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * From the settings tab's "Data export", the all-data export of a vehicle on the unlimited
 * plan (bought earlier, brought down by the car-health tab) is requested for today by a finger on
 * Send; the request reaches the backend stand-in with the account's e-mail address and the day's
 * bounds. The business export and the tax office's logbook export, for last month, go to that
 * address too and report success, reached by finger on a phone: the business export for the second
 * of two cars and one purpose tag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class DataExportTest {
    private val business = BusinessFixture().account().car("v-yaris", "Yaris").trip("t1", km = 120.0, business = true).also {
        it.backend.store.activateSubscription(EMAIL, BusinessFixture.VEHICLE, "miteno_unlimited", 365)
    }

    @After
    fun stop() = business.stop()

    private fun text(id: Int) = business.app.getString(id)

    private fun exports() = business.backend.store.accountByEmail(EMAIL)!!.dataExports

    @Test
    fun theAllDataExportReachesTheBackendForTheAccountsAddress() {
        val main = business.signedIn()
        // The car-health tab, looked at first, brings the account's plans down with its rows (its
        // feature refresh); nothing else on the way to the export does, and without them Send stays
        // off. Its rows load twice: at once, then for the car its header shows.
        Finger.tap(main.findViewById<TabLayout>(R.id.main_tabs).getTabAt(2)!!.view)
        repeat(2) {
            settle(15_000) { (main.findViewById<RecyclerView>(R.id.car_health_list)?.adapter?.itemCount ?: 0) > 1 && main.findViewById<View>(R.id.loading_indicator).visibility == View.GONE }
            settle()
        }
        business.tab(main, 4)
        Screen.scrollTo(text(R.string.business_settings_data_export))
        Screen.click(text(R.string.business_settings_data_export))
        val types = business.next(main, "co.miteno.miteno.ui.dataexport.DataExportTypeActivity")
        settle(10_000) { text(R.string.data_export_type_all_title) in BusinessFixture.shown() }
        // Each type reads its icon beside its title, then its description under the title.
        val list = types.findViewById<RecyclerView>(R.id.data_export_types)
        for (row in (0 until list.childCount).map { DataBindingUtil.getBinding<TitleDescriptionNavigationItemBinding>(list.getChildAt(it))!! }) {
            val (icon, title, description) = listOf(row.icon, row.title, row.description).map { v -> IntArray(2).also { v.getLocationInWindow(it) } }
            assertTrue("'${row.title.text}': its description at y=${description[1]}, its title at y=${title[1]}", description[1] >= title[1] + row.title.height)
            assertTrue("'${row.title.text}': its icon at ${icon.toList()}, its title at ${title.toList()}",
                icon[0] + row.icon.width <= title[0] && icon[1] < title[1] + row.title.height && icon[1] + row.icon.height > title[1])
        }
        tap(text(R.string.data_export_type_all_title), byFinger = true)
        val export = business.next(types, "co.miteno.miteno.ui.dataexport.AllDataExportActivity")
        val send = export.findViewById<View>(R.id.send)
        settle(10_000) { send.isEnabled }
        assertTrue("Send stays disabled for the car on the unlimited plan", send.isEnabled)
        Finger.tap(send)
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
            tap(if (type == "ATODataExportActivity") "ATO Logbook" else text(R.string.data_export_type_business_title), byFinger = true)
            val screen = business.next(types, "co.miteno.miteno.ui.dataexport.$type")
            settle(10_000) { "Last month" in BusinessFixture.shown() }
            if (type == "BusinessExportActivity") {
                // The car selector opens the account's cars; the second is picked from that list.
                settle(10_000) { screen.findViewById<TextView>(R.id.vehicle_picker_value).text == "Corolla" }
                Finger.tap(screen.findViewById(R.id.vehicle_picker))
                Finger.tap(BusinessFixture.views().filterIsInstance<TextView>().first { it.text.toString() == "Yaris" && it.rootView !== screen.window.decorView })
                assertEquals("Yaris", screen.findViewById<TextView>(R.id.vehicle_picker_value).text.toString())
                tap("Site visit", byFinger = true)
            }
            // In the date grid's right-hand column.
            tap("Last month", byFinger = true)
            val export = screen.findViewById<View>(R.id.export)
            Finger.tap(export)
            settle(20_000) { ShadowToast.getTextOfLatestToast() == text(done) }
            assertEquals(text(done), ShadowToast.getTextOfLatestToast())
            assertEquals(EMAIL, (exports().last()["email"] as JsonPrimitive).content)
            if (type == "BusinessExportActivity") assertEquals("[\"Site visit\"]", (exports().last()["filter"] as JsonObject)["businessPurposeTags"].toString())
            screen.finish()
            screen.window.decorView.visibility = android.view.View.INVISIBLE
        }
    }
}
