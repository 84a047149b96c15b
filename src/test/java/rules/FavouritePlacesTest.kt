package rules

import app.domain.model.UserSession
import app.locationtag.LocationTagRepository
import app.rule.RuleStore
import app.rules2.Rule
import app.rules2.RuleAction
import app.rules2.RuleFilter
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.R
import co.miteno.miteno.Screen
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.RulesApp.Companion.PLACES
import java.time.DayOfWeek

/**
 * Job 27: from the settings tab's "Place tags", signed in, the driver's places are listed; one
 * deleted there is gone from the phone and the backend, and from the rules that named it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class], qualifiers = "w411dp-h891dp")
class FavouritePlacesTest {
    private val app = RulesApp()
    private val fixture = app.fixture

    @After
    fun stop() = app.stop()

    @Test
    fun aPlaceDeletedFromThePlacesListLeavesThePhoneTheBackendAndItsRules() {
        val account = app.signedIn()
        val gym = app.place("Gym", 51.49, -0.15)
        val office = app.place("Office", 51.5155, -0.0922)
        val userId = (fixture.session as UserSession.SignedIn.NormalUser).userId
        val rules = fixture.get<RuleStore>()
        val gymDays = rule(userId, "Gym days", RuleFilter.StartLocation(gym.id), RuleFilter.DaysOfWeek(setOf(DayOfWeek.SATURDAY)))
        val commute = rule(userId, "Commute", RuleFilter.EndLocation(office.id))
        fixture.background { rules.saveRule(gymDays); rules.saveRule(commute) }
        assertEquals(setOf("Gym", "Office"), account.locationTags.values.map { it["name"].toString().trim('"') }.toSet())

        app.fromSettings(R.string.emptyTitle, PLACES)
        app.shows("Office")
        Screen.clickBeside("Gym")
        app.shows(app.text(R.string.delete_title))
        Screen.click(app.text(R.string.delete))
        Screen.settle { !Screen.shows("Gym") }

        assertEquals(false, Screen.shows("Gym"))
        assertNull(fixture.background { fixture.get<LocationTagRepository>().findById(gym.id) })
        assertEquals(setOf(office.id), account.locationTags.keys)
        val left = fixture.background { rules.loadRules(userId) }
        assertEquals(listOf(RuleFilter.DaysOfWeek(setOf(DayOfWeek.SATURDAY))), left.single { it.id == gymDays.id }.filters)
        assertEquals(commute, left.single { it.id == commute.id })
    }

    private fun rule(userId: String, name: String, vararg filters: RuleFilter): Rule {
        val now = Clock.System.now()
        return Rule(name, userId, name, now, now, true, filters.toList(), listOf(RuleAction.AddTags(emptySet())))
    }
}
