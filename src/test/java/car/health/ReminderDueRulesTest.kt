package car.health

import app.concurrent.ReminderType
import app.datastore2.RealmRepository
import car.health.HealthFixture.Companion.waitFor
import co.miteno.miteno.InstallProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * When a reminder is due, as the car-health tab's presenter (RallaNexPresenter) builds its rows
 * for the signed-in account's vehicle. By date: the days to go or overdue, and the share of the
 * interval left (an alert below 0.12, never below 0.06). By distance, which wins over a date: the
 * distance to go or overdue against the odometer, as a share of the type's interval.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class ReminderDueRulesTest {
    private lateinit var fixture: HealthFixture

    @Before
    fun signIn() {
        fixture = HealthFixture().signIn()
    }

    @After
    fun stop() = fixture.stop()

    /** The tracker rows of the car-health tab, by type. */
    private fun trackers(): Map<ReminderType, TrackerItem> {
        val rows = ArrayList<ItemWrapper<*>>()
        val view = object : RallaNexView {
            override fun showLoading(show: Boolean) {}
            override fun showItems(adapterItems: MutableList<ItemWrapper<*>>?, animate: Boolean) {
                rows.clear(); rows.addAll(adapterItems.orEmpty())
            }
            override fun setupList() {}
            override fun stopListening() {}
            override fun startListening() {}
            override fun showPreviewItems() {}
        }
        RallaNexPresenter().apply { onAttach(view); reload(false) }
        waitFor { rows.isNotEmpty() }
        return rows.filter { it.index == 2 }.map { it.value as TrackerItem }.associateBy { it.type }
    }

    /** [days] whole days from now, and an hour further from now. */
    private fun days(days: Int) = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days.toLong()) + TimeUnit.HOURS.toMillis(if (days < 0) -1 else 1))

    @Test
    fun dueByDate() {
        fixture.reminder(ReminderType.insurance, dueDate = days(30))
        fixture.reminder(ReminderType.service, dueDate = days(200))
        fixture.reminder(ReminderType.tyrePressure, dueDate = days(-3))
        fixture.reminder(ReminderType.tyreCondition, dueDate = Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5)))
        val rows = trackers()

        // 30 days of a 12-month interval left: an alert.
        val insurance = rows.getValue(ReminderType.insurance)
        assertEquals("30" to "days to go", insurance.value to insurance.unit)
        assertTrue("${insurance.progress}", insurance.progress!! > 0.06 && insurance.progress!! < 0.12)
        // 200 days of 12 months: not yet.
        assertEquals(200.0 / 365, rows.getValue(ReminderType.service).progress!!, 0.01)
        // Overdue: the least share, an alert.
        val pressure = rows.getValue(ReminderType.tyrePressure)
        assertEquals(Triple("3", "overdue days", 0.06), Triple(pressure.value, pressure.unit, pressure.progress))
        // Less than a day either side is due now.
        assertEquals("Due now", rows.getValue(ReminderType.tyreCondition).value)
    }

    @Test
    fun dueByDistance() {
        val odometer = RealmRepository.getInstance().calculateTotalDistance(fixture.vehicle)
        fixture.reminder(ReminderType.service, dueKms = odometer + 2_500, dueDate = days(-10))
        fixture.reminder(ReminderType.tyreRotation, dueKms = odometer - 300)
        fixture.reminder(ReminderType.tyreCondition, dueKms = odometer + 25_000)
        val rows = trackers()

        // A quarter of the 10,000 km interval left; the distance wins over the passed date.
        val service = rows.getValue(ReminderType.service)
        assertEquals(0.25, service.progress!!, 1e-9)
        assertEquals("2500 km to go", "${service.value}${service.unit}")
        // Overdue by distance.
        val rotation = rows.getValue(ReminderType.tyreRotation)
        assertEquals(0.06, rotation.progress!!, 1e-9)
        assertEquals("300 km overdue", "${rotation.value}${rotation.unit}")
        // More than a whole interval away counts as a full one.
        assertEquals(1.0, rows.getValue(ReminderType.tyreCondition).progress!!, 1e-9)
    }
}
