// Pending (src/test/pending is not compiled): waits until the car-health screens and presenters are in
// the build, which waits for MiteNoApplication, RealmRepository, VehicleConnectionManager, TripManager
// and MiteNoApi (build/sources/75-health.txt); then it moves to src/test/java.
package car.health

import app.concurrent.ReminderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

/**
 * The rules that say when a reminder is due, through RallaNexPresenter's rows: by date, the
 * share of the interval left (a 12-month interval with 30 days left is below the 0.12 alert
 * mark) and the days to go or overdue; by distance, the share of the interval left against the
 * odometer, clamped to 0.06 when overdue.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderDueRulesTest {
    private lateinit var fixture: HealthFixture
    private val shown = mutableListOf<ItemWrapper<*>>()

    private val view = object : RallaNexView {
        override fun showLoading(show: Boolean) {}
        override fun showItems(adapterItems: MutableList<ItemWrapper<*>>?, animate: Boolean) {
            shown.clear(); shown.addAll(adapterItems.orEmpty())
        }
        override fun setupList() {}
        override fun stopListening() {}
        override fun startListening() {}
        override fun showPreviewItems() {}
    }

    @Before
    fun signIn() {
        fixture = HealthFixture().signIn()
    }

    @After
    fun stop() = fixture.stop()

    private fun trackers(): Map<app.concurrent.ReminderType, TrackerItem> {
        val presenter = RallaNexPresenter()
        presenter.onAttach(view)
        presenter.reload(false)
        HealthFixture.waitFor { shown.isNotEmpty() }
        return shown.filter { it.index == 2 }.map { it.value as TrackerItem }.associateBy { it.type }
    }

    private fun daysFromNow(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DATE, days); add(Calendar.HOUR, 1) }.time

    @Test
    fun dueByDate() {
        fixture.reminder(ReminderType.insurance, dueDate = daysFromNow(30))
        fixture.reminder(ReminderType.tyrePressure, dueDate = daysFromNow(-3))
        val rows = trackers()

        val insurance = rows.getValue(ReminderType.insurance)
        assertEquals("30", insurance.value)
        assertEquals("days to go", insurance.unit)
        assertTrue("30 days of 12 months is an alert: ${insurance.progress}", insurance.progress!! < 0.12 && insurance.progress!! > 0.06)

        val pressure = rows.getValue(ReminderType.tyrePressure)
        assertEquals("overdue days", pressure.unit)
        assertEquals(0.06, pressure.progress!!, 1e-9)
    }

    @Test
    fun dueByDistance() {
        val odometer = fixture.store.calculateTotalDistance(fixture.vehicle)
        fixture.reminder(ReminderType.service, dueKms = odometer + 2_500)
        fixture.reminder(ReminderType.tyreRotation, dueKms = odometer - 300)
        val rows = trackers()

        val service = rows.getValue(ReminderType.service)
        assertEquals(0.25, service.progress!!, 1e-9)
        assertTrue(service.unit, service.unit!!.endsWith("to go"))

        val rotation = rows.getValue(ReminderType.tyreRotation)
        assertEquals(0.06, rotation.progress!!, 1e-9)
        assertTrue(rotation.unit, rotation.unit!!.endsWith("overdue"))
    }
}
