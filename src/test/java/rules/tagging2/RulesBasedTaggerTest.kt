package rules.tagging2

import app.domain.TripDomain
import app.domain.model.UserSession
import app.location.LocationTagDomain
import app.locationtag.LocationTagRepository
import app.repository.UserSessionRepository
import app.rule.RuleStore
import app.rules2.Rule
import app.rules2.RuleAction
import app.rules2.RuleFilter
import app.user.User
import app.user.repository.UserRepository
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.ObserveCurrentUser
import geo.GeoLocation
import geo.GeoPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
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
import java.time.DayOfWeek
import java.util.TimeZone

/**
 * The rule matching that tags a trip: days, time of day, vehicle, start and end place, with the
 * rules of the signed-in user. Stores are small in-memory ones; the matching is the app's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RulesBasedTaggerTest {
    private val home = place("home", 51.5007, -0.1246)
    private val office = place("office", 51.5155, -0.0922)
    private val rules = MutableStateFlow<List<Rule>>(emptyList())
    private lateinit var zone: TimeZone

    private val tagger = RulesBasedTagger(
        getRules = GetRules(
            rulesRepository = object : RuleStore {
                override fun observeRules(userId: String) = rules.map { all -> all.filter { it.userId == userId } }
                override suspend fun loadRules(userId: String) = rules.value.filter { it.userId == userId }
                override suspend fun getRule(userId: String, ruleId: String) = null
                override suspend fun saveRule(rule: Rule) = Unit
                override suspend fun deleteRule(userId: String, ruleId: String) = Unit
                override suspend fun countRules(userId: String) = 0L
            },
            getCurrentUser = GetCurrentUserUseCase(ObserveCurrentUser(SignedIn, OneUser)),
        ),
        torraNixRepository = object : LocationTagRepository {
            override suspend fun findById(locationTagId: String) = listOf(home, office).find { it.id == locationTagId }
            override fun getAll() = listOf(home, office)
            override suspend fun fetchAll(): Flow<List<LocationTagDomain>> = flowOf(getAll())
            override suspend fun save(locationTagDomain: LocationTagDomain) = Unit
            override suspend fun deleteById(locationTagId: String) = Unit
        },
    )

    @Before
    fun fixZone() {
        zone = TimeZone.getDefault()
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

        assertEquals(setOf("t-business"), tagger.validateTrip(commute))
        // A Saturday, another car, too early, too late, ending elsewhere: no tags.
        assertEquals(emptySet<String>(), tagger.validateTrip(commute.copy(startedAt = i("2024-06-08T08:00:00Z"), endedAt = i("2024-06-08T08:40:00Z"))))
        assertEquals(emptySet<String>(), tagger.validateTrip(commute.copy(vehicleId = "car-2")))
        assertEquals(emptySet<String>(), tagger.validateTrip(commute.copy(startedAt = i("2024-06-03T06:30:00Z"))))
        assertEquals(emptySet<String>(), tagger.validateTrip(commute.copy(endedAt = i("2024-06-03T10:15:00Z"))))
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
        val trip = trip("2024-06-04T12:00:00Z", "2024-06-04T12:30:00Z", "car-2", null, null)

        assertEquals(setOf("t-fleet"), tagger.validateTrip(trip))
        rules.value = rules.value.take(1)
        assertEquals(emptySet<String>(), tagger.validateTrip(trip.copy(vehicleId = "car-3")))
    }

    private object SignedIn : UserSessionRepository {
        override fun observeSession(): Flow<UserSession> = flowOf(getSession())
        override fun getSession(): UserSession = UserSession.SignedIn.NormalUser("user-1", "install-1")
        override suspend fun saveSession(userSessionDomain: UserSession) = Unit
    }

    private object OneUser : UserRepository {
        private val user = User(
            id = "user-1", firstName = "Ada", lastName = "Driver", email = "ada@example.com", phone = null,
            country = country.Country.UnitedKingdom, plan = null, isPublicVisibility = false,
            distanceMeasure = app.units2.DistanceUnit.values().first(),
            emissionsMeasure = app.units2.EmissionsUnit.values().first(),
            fuelMeasure = app.units2.FuelUnit.values().first(),
            economyMeasure = app.units2.EconomyUnit.values().first(),
            currency = app.units2.Currency.values().first(),
            bondedVehicleId = null, userSettings = "", isBusinessSoundEnabled = false,
            isClientTagsEnabled = true, isPurposeTagsEnabled = true,
        )
        override suspend fun getUser(userId: String) = user.takeIf { it.id == userId }
        override fun getUserOrNull(userId: String) = user.takeIf { it.id == userId }
        override suspend fun observeUser(userId: String): Flow<User?> = flowOf(getUserOrNull(userId))
        override suspend fun saveUser(userDomain: User) = Unit
    }

    private fun rule(name: String, tag: String, vararg filters: RuleFilter) = Rule(
        id = name, userId = "user-1", name = name, createdAt = i("2024-01-01T00:00:00Z"),
        updatedAt = i("2024-01-01T00:00:00Z"), isActive = true, filters = filters.toList(),
        actions = listOf(RuleAction.AddTags(setOf(tag))),
    )

    private fun trip(start: String, end: String, vehicle: String, from: GeoLocation?, to: GeoLocation?) =
        TripDomain("trip-1", 1, vehicle, false, i(start), i(end), from, to, 12.5)

    private fun at(latitude: Double, longitude: Double) = GeoLocation("", "", latitude, longitude)

    private fun i(text: String) = Instant.parse(text)

    private fun place(id: String, latitude: Double, longitude: Double) = LocationTagDomain(
        id, id, "", GeoPoint(latitude, longitude), "", 0.3, i("2024-01-01T00:00:00Z"), i("2024-01-01T00:00:00Z"),
    )
}
