/*
 * Drives the app's rule matching through RulesFixture's stores. Each test writes rules straight
 * into allRules and checks the set of tag ids that validateTrip returns. A rule adds its tags only
 * when the trip meets each kind of filter the rule has, and filters of one kind are alternatives.
 * Rules that are paused or belong to another user add nothing. The default time zone is pinned to
 * UTC around each test, so the wall times in the instant strings are the ones compared.
 */
package rules.tagging2

import app.domain.TripDomain
import app.rules2.Rule
import app.rules2.RuleAction
import app.rules2.RuleFilter
import geo.GeoLocation
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.RulesFixture
import java.time.DayOfWeek
import java.util.TimeZone

/**
 * The rule matching that tags a trip: days, time of day, vehicle, start and end place, with the
 * rules of the signed-in user. Stores are small in-memory ones (RulesFixture); the matching is
 * the app's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RulesBasedTaggerTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with fresh stores and an
     * empty rule list.
     */
    private val fixture = RulesFixture()
    private val home = fixture.home
    private val office = fixture.office
    private val rules = fixture.allRules
    private val tagger = fixture.tagger
    private lateinit var zone: TimeZone

    @Before
    fun fixZone() {
        // Saved so that restoreZone can put back whatever zone the JVM had.
        zone = TimeZone.getDefault()
        // In UTC, a start at 08:00Z reads as 08:00, inside the 07:00 to 10:00 range, and the
        // commute's day reads as Monday.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun commuteRuleTagsOnlyTheTripsThatMatchEveryCondition() = runBlocking {
        rules.value = listOf(
            rule(
                "commute", "t-business",
                RuleFilter.DaysOfWeek(setOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY)),
                RuleFilter.TimeRange(LocalTime(7, 0), LocalTime(10, 0)),
                RuleFilter.Vehicles(setOf("car-1")),
                RuleFilter.StartLocation(home.id),
                RuleFilter.EndLocation(office.id),
            ),
        )
        // Monday 2024-06-03, 08:00 to 08:40, near home (about 100 m) to near office.
        val commute = trip("2024-06-03T08:00:00Z", "2024-06-03T08:40:00Z", "car-1", at(51.5010, -0.1235), at(51.5150, -0.0915))

        // The single rule matches, so the result is exactly its one tag.
        assertEquals(setOf("t-business"), tagger.validateTrip(commute))
        // A Saturday, another car, too early, too late, ending elsewhere: no tags.
        assertEquals(emptySet<String>(), tagger.validateTrip(commute.copy(startedAt = i("2024-06-08T08:00:00Z"), endedAt = i("2024-06-08T08:40:00Z"))))
        assertEquals(emptySet<String>(), tagger.validateTrip(commute.copy(vehicleId = "car-2")))
        // A 06:30 start falls before 07:00, and the next case's 10:15 end falls after 10:00, so
        // both ends of the trip must lie in the range.
        assertEquals(emptySet<String>(), tagger.validateTrip(commute.copy(startedAt = i("2024-06-03T06:30:00Z"))))
        assertEquals(emptySet<String>(), tagger.validateTrip(commute.copy(endedAt = i("2024-06-03T10:15:00Z"))))
        // This end is far from office, so the EndLocation filter fails even though every other
        // filter holds.
        assertEquals(emptySet<String>(), tagger.validateTrip(commute.copy(endLocation = at(51.4700, -0.4543))))
        // Without an end the trip is not finished and matches nothing.
        assertEquals(emptySet<String>(), tagger.validateTrip(commute.copy(endedAt = null)))
    }

    @Test
    fun filtersOfOneKindAreAlternativesAndOnlyActiveRulesOfTheUserCount() = runBlocking {
        rules.value = listOf(
            rule("either car", "t-fleet", RuleFilter.Vehicles(setOf("car-1")), RuleFilter.Vehicles(setOf("car-2"))),
            rule("every trip", "t-fleet"),
            rule("paused", "t-paused").copy(isActive = false),
            rule("someone else's", "t-other").copy(userId = "user-2"),
        )
        // No locations are given, because none of these rules filters on place.
        val trip = trip("2024-06-04T12:00:00Z", "2024-06-04T12:30:00Z", "car-2", null, null)

        // car-2 meets the second Vehicles filter, and the rule with no filters matches any trip;
        // both add t-fleet, which the set holds once, while the paused rule and the user-2 rule
        // add nothing.
        assertEquals(setOf("t-fleet"), tagger.validateTrip(trip))
        // Keeps only the either-car rule, so car-3, which is in neither filter, gets no tags.
        rules.value = rules.value.take(1)
        assertEquals(emptySet<String>(), tagger.validateTrip(trip.copy(vehicleId = "car-3")))
    }

    /**
     * The id equals the name, each rule belongs to user-1 (the fixture's default user), and each
     * has one AddTags action.
     */
    private fun rule(name: String, tag: String, vararg filters: RuleFilter) = Rule(
        id = name, userId = "user-1", name = name, createdAt = i("2024-01-01T00:00:00Z"),
        updatedAt = i("2024-01-01T00:00:00Z"), isActive = true, filters = filters.toList(),
        actions = listOf(RuleAction.AddTags(setOf(tag))),
    )

    private fun trip(start: String, end: String, vehicle: String, from: GeoLocation?, to: GeoLocation?) =
        TripDomain("trip-1", 1, vehicle, false, i(start), i(end), from, to, 12.5)

    /**
     * Only the coordinates are set, and the text fields stay blank.
     */
    private fun at(latitude: Double, longitude: Double) = GeoLocation("", "", latitude, longitude)

    private fun i(text: String) = Instant.parse(text)

}
