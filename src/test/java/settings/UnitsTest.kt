package settings

import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.units2.DistanceUnit
import app.user.usecase.GetCurrentUserUseCase
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The Units entry lists the five units with the stored ones chosen; a new distance unit is
 * saved to the user and sent to the backend, the screen closes, and it is shown on the next visit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class UnitsTest {
    private val start = SignedInStart()

    @After
    fun stop() = start.stop()

    private fun distance(list: RecyclerView): Spinner {
        start.waitFor("the units") { list.adapter?.itemCount == 5 && list.childCount == 5 }
        return list.getChildAt(1).findViewById(R.id.spinner)
    }

    @Test
    fun choosingMilesIsSavedAndShownAgain() {
        val tab = start.settingsTab()
        val units = start.open(start.tap(tab, "Units"))
        val spinner = distance(units.findViewById(R.id.recycler_view))
        assertEquals("Kilometres", spinner.selectedItem)

        spinner.setSelection(DistanceUnit.Miles.ordinal)
        units.findViewById<android.view.View>(R.id.btn_save_units).performClick()
        start.waitFor("the saved units") { units.isFinishing }
        assertEquals(DistanceUnit.Miles, runBlocking { start.di.instance<GetCurrentUserUseCase>()()!!.distanceMeasure })
        assertEquals("\"mi\"", start.account.profile["distanceUnit"].toString())

        val again = start.open(start.tap(tab, "Units"))
        assertEquals("Miles", distance(again.findViewById(R.id.recycler_view)).selectedItem)
    }

    /** Without the backend the units are kept on the phone and the screen stays, saying so. */
    @Test
    fun unreachableBackendKeepsTheScreenOpen() {
        val units = start.open(start.tap(start.settingsTab(), "Units"))
        val spinner = distance(units.findViewById(R.id.recycler_view))
        spinner.setSelection(DistanceUnit.Miles.ordinal)
        start.backend.unreachable = true
        units.findViewById<android.view.View>(R.id.btn_save_units).performClick()
        start.waitFor("the notice") { ShadowToast.getTextOfLatestToast() == units.getString(R.string.saving_to_cloud) }
        assertEquals(false, units.isFinishing)
        assertEquals(DistanceUnit.Miles, runBlocking { start.di.instance<GetCurrentUserUseCase>()()!!.distanceMeasure })
    }
}
