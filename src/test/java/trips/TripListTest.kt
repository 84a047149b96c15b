package trips

import android.graphics.Rect
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import co.miteno.miteno.ui.main.trip.TripFragment
import co.miteno.miteno.ui.main.trip.TripViewHolder
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.dongle.StandInBluetoothDeviceShadow
import backend.json
import trip.RefillViewHolder
import java.util.Date
import kotlin.time.Duration.Companion.hours

/**
 * The trips the car's dongle recorded are listed in the trips tab with their car and
 * distance, newest first, both rows whole on one screen, and can be swiped; the car's refills on
 * the server are listed too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class, StandInBluetoothDeviceShadow::class], qualifiers = "w411dp-h891dp")
class TripListTest {
    private val road = DrivingFixture()

    @After
    fun stop() = road.stop()

    @Test
    fun theCarsTripIsListed() {
        val tabs = road.connected()
        road.trip(at = Date(System.currentTimeMillis() - 600_000))
        road.trip(metres = 6_000)
        val rows = road.rows(tabs, 2)
        assertEquals(rows.toString(), 2, rows.size)
        // Their car, their 6 and 4 km (the newer first), and no place yet for where they set off.
        val labels = listOf("Mazda 3", tabs.getString(R.string.departed))
        assertEquals(rows.toString(), listOf("6.0", "4.0"), rows.map { row -> row.first { it == "6.0" || it == "4.0" } })
        assertTrue(rows.toString(), rows.all { it.containsAll(labels) })

        // Both rows show whole in the list on one screen.
        val list = tabs.findViewById<RecyclerView>(R.id.list)
        list.scrollToPosition(0)
        Screen.settle(1_000)
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it) is TripViewHolder }
        assertEquals(2, shown.size)
        shown.forEach { row -> assertTrue("row ${TripsFixture.texts(row)} cut off", Rect().let { row.getGlobalVisibleRect(it) && it.width() == row.width && it.height() == row.height }) }

        // Just ended, it can be swiped (to tag it business or personal).
        val swipe = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
        assertNotEquals(0, callback.getMovementFlags(list, road.trips.rows(tabs).first { it.first is TripViewHolder }.first))

        // A refill of the car's entered on another phone shows once the list is pulled to refresh.
        road.user.account.refills["refill-1"] = mutableMapOf("id" to json("refill-1"), "vehicleId" to json(road.user.vehicleId),
            "litres" to json(40.0), "totalCost" to json(60.0), "pricePerLitre" to json(1.5), "odometerKms" to json(12345.0),
            "timestamp" to json(Clock.System.now().minus(1.hours).toString()))
        (tabs as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TripFragment>().single().getPresenter().onDateFilterChanged()
        Screen.settle(10_000) { road.trips.rows(tabs).any { it.first is RefillViewHolder } }
        assertTrue(road.trips.rows(tabs).any { it.first is RefillViewHolder })
    }
}
