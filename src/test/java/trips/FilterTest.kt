package trips

import android.view.View
import android.widget.TextView
import co.miteno.miteno.Finger
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.dongle.StandInBluetoothDeviceShadow

/**
 * The trips tab's filters, for a driver with two cars: "Last year" picked in the date
 * filter lists none of this week's trips and the filter shows its name; back on "This week", the
 * car's trip is listed until that car is unticked in the filter screen (by finger, as its Apply).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class FilterTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun tripsAreFilteredByDateAndByCar() {
        // The extra car name signs the account in with a second car, so the filter screen lists
        // two cars; the trip is driven by the dongle's car.
        val tabs = road.connected("Family car")
        road.trip()
        assertEquals(1, road.rows(tabs).size)
        val label = tabs.findViewById<TextView>(R.id.filter_name)
        // Opens the date dialog from the label, taps the option by its string, and waits up to
        // five seconds for the label to show that name before anything is asserted.
        fun dates(name: Int) {
            label.performClick()
            Screen.settle(2_000)
            TripsFixture.tap(ShadowDialog.getLatestDialog().window!!.decorView, tabs.getString(name))
            Screen.settle(5_000) { label.text.toString() == tabs.getString(name) }
        }
        dates(R.string.date_filter_last_year)
        // rows waits for the given count and, if it never appears, falls back to the rows shown,
        // so a failure reports the real count.
        assertEquals(0, road.rows(tabs, 0).size)
        assertEquals(tabs.getString(R.string.date_filter_last_year), label.text.toString())
        dates(R.string.date_filter_this_week)
        assertEquals(1, road.rows(tabs).size)

        tabs.findViewById<View>(R.id.filter_button).performClick()
        // Robolectric only records the started intent; started fetches it from the tabs and launch
        // creates the filter activity from it.
        val started = road.trips.started(tabs, TripsFixture.FILTER)
        val filter = road.trips.app.launch(started)
        // Tapping "Mazda 3" unticks it; the empty list asserted afterwards shows the trip belongs
        // to that car.
        Finger.tap(TripsFixture.shown(filter.window.decorView, "Mazda 3"))
        Finger.tap(filter.findViewById(R.id.button_apply))
        assertEquals(true, filter.isFinishing)
        // Robolectric does not hand results back on its own, so the filter's result code and
        // intent are passed to the tabs against the intent that started it.
        shadowOf(tabs).receiveResult(started, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        assertEquals(0, road.rows(tabs, 0).size)
    }

    /** West of UTC, the day picked for a custom range's start is the day the filter shows. */
    @Test
    fun aCustomRangeStartsOnThePickedDay() {
        // The default zone is global to the JVM, so it is kept here and put back in finally for
        // the tests that follow.
        val zone = java.util.TimeZone.getDefault()
        // MaterialDatePicker selections are UTC midnights; west of UTC such a midnight falls on
        // the previous local evening, which is the case this test covers.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            val tabs = road.connected()
            tabs.findViewById<TextView>(R.id.filter_name).performClick()
            Screen.settle(2_000)
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            TripsFixture.tap(dialog, tabs.getString(R.string.date_filter_custom))
            val start = dialog.findViewById<View>(R.id.text_start_date_hint)
            // Waits until the start-date hint is shown, measured and at full alpha before tapping
            // it.
            Screen.settle(2_000) { start.isShown && start.width > 0 && start.alpha == 1f }
            Finger.tap(start)
            val picker = (tabs as androidx.fragment.app.FragmentActivity).supportFragmentManager
                .findFragmentByTag("selectDateDialog") as androidx.fragment.app.DialogFragment
            val calendar = picker.requireDialog().window!!.decorView
            fun views(view: View): List<View> = listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            // The first visible "15" is taken; getGlobalVisibleRect skips day cells that are laid
            // out but off screen.
            Finger.tap(views(calendar).first { it is TextView && it.text.toString() == "15" && it.getGlobalVisibleRect(android.graphics.Rect()) })
            Finger.tap(calendar.findViewById(com.google.android.material.R.id.confirm_button))

            // The expected day is the 15th of the current month in the default date format, which
            // assumes the picker opened on the current month.
            val picked = java.util.Calendar.getInstance().apply { set(java.util.Calendar.DAY_OF_MONTH, 15) }.time
            assertEquals(java.text.DateFormat.getDateInstance().format(picked), dialog.findViewById<TextView>(R.id.text_start_date).text.toString())
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }
}
