package rules

import android.app.Application
import app.rules2.RuleAction
import app.rules2.RuleFilter
import app.session.RulesBasedTaggingInitializer
import app.usecase.tags.ObserveTags
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.tagging2.ObserveUserRules
import rules.tagging2.UpsertRule
import sync.ObserveVehicles

/**
 * At sign-in a driver without rules gets the two default rules, made from how each car saved
 * new trips: weekdays as business for the van that kept weekend trips personal, every trip as
 * business for the family car that did not; once made (or once the driver has rules) they are not
 * made again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultRulesTest {

    @Test
    fun defaultRulesFollowTheCarsSettingsAndAreMadeOnce() = runBlocking {
        val f = RulesFixture()
        f.cars = listOf(f.cars[0].copy(newTripsAsBusiness = true, weekendTripAsPersonal = true), f.cars[1].copy(newTripsAsBusiness = true))
        val initializer = RulesBasedTaggingInitializer(
            ObserveUserRules(f.rules, f.observeUserSession), UpsertRule(f.rules), f.getCurrentUser,
            ObserveVehicles(f.vehicles, f.observeCurrentUser), ObserveTags(f.tags, f.observeUserSession), f.defaultRulesCreated,
        )

        initializer.initialize(f.getCurrentUser()!!)
        val (weekdays, allTrips) = f.allRules.value.sortedBy { it.createdAt }
        assertEquals("Weekday trips as Business" to true, weekdays.name to weekdays.isActive)
        assertEquals(listOf(RuleFilter.Vehicles(setOf("car-1"))), weekdays.filters)
        assertEquals("All Trips as Business" to true, allTrips.name to allTrips.isActive)
        assertEquals(listOf(RuleFilter.Vehicles(setOf("car-2"))), allTrips.filters)
        assertEquals(listOf(RuleAction.AddTags(setOf(f.business.id))), allTrips.actions)

        f.allRules.value = emptyList()
        initializer.initialize(f.getCurrentUser()!!)
        assertEquals(emptyList<Any>(), f.allRules.value)
    }
}
