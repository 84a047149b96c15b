package trips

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
import kotlin.time.Duration.Companion.hours

/**
 * Job 18: the trip the car's dongle recorded is listed in the trips tab with its car and its
 * distance, and can be swiped; the car's refills on the server are listed too.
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
        road.trip()
        val rows = road.rows(tabs)
        assertEquals(rows.toString(), 1, rows.size)
        // Its car, its 4 km, and no place yet for where it set off.
        val labels = listOf("Mazda 3", "4.0", tabs.getString(R.string.departed))
        assertTrue(rows.toString(), rows.single().containsAll(labels))

        // Just ended, it can be swiped (to tag it business or personal).
        val list = tabs.findViewById<RecyclerView>(R.id.list)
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
