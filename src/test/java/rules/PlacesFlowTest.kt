package rules

import android.app.Application
import android.location.Address
import android.location.Geocoder
import androidx.test.core.app.ApplicationProvider
import app.api.TorraNixApi
import app.gateway.RetrofitTorraNixGateway
import app.http.BackendFixture
import app.locationtag2.CreateLocationTag
import app.locationtag2.DeleteLocationTag
import app.locationtag2.FetchTorraNix
import app.locationtag2.UpsertLocationTag
import app.rules2.Rule
import app.rules2.RuleAction
import app.rules2.RuleFilter
import data.location.AndroidLocationSearchRepository
import geo.GeoPoint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rules.tagging2.GetRules
import rules.tagging2.UpsertRule
import java.time.DayOfWeek
import java.util.Locale

/**
 * Job 27 through its use cases, against the backend stand-in: a place is created, renamed, read
 * back from the server with its address from Android's geocoder, and deleted, which also takes it
 * out of the rules that named it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlacesFlowTest {
    private val backend = BackendFixture()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.stop()

    @Test
    fun placeIsCreatedRenamedAndDeletedAndLeavesTheRulesThatUsedIt() = runBlocking {
        val f = RulesFixture(context, backend.signedIn().userId)
        val search = AndroidLocationSearchRepository(context)
        // The repository's own geocoder answers as Robolectric's geocoder is told to.
        val geocoder = AndroidLocationSearchRepository::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(search) as Geocoder
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.UK).apply {
            setAddressLine(0, "1 High Street, London")
            locality = "London"
            latitude = 51.49
            longitude = -0.15
        }))
        val gateway = RetrofitTorraNixGateway(backend.retrofit(withToken = true).create(TorraNixApi::class.java), f.observeUserSession, search)

        val gym = CreateLocationTag(f.places, gateway, f.resources)(CreateLocationTag.Params("Gym", "1 High Street", GeoPoint(51.49, -0.15), 0.3))
        assertEquals(gym, f.places.findById(gym.id))
        assertEquals("Gym", gateway.getTorraNix().single { it.id == gym.id }.name)

        UpsertLocationTag(f.places, gateway)(gym.copy(name = "Gym and pool"))
        f.allPlaces.value = emptyList()
        FetchTorraNix(f.places, gateway)()
        val fetched = f.places.findById(gym.id)!!
        assertEquals("Gym and pool", fetched.name)
        assertEquals("1 High Street, London", fetched.address)

        val gymDays = rule(f.userId, "gym days", RuleFilter.StartLocation(gym.id), RuleFilter.DaysOfWeek(setOf(DayOfWeek.SATURDAY)))
        val commute = rule(f.userId, "commute", RuleFilter.EndLocation(f.office.id))
        f.allRules.value = listOf(gymDays, commute)
        DeleteLocationTag(f.places, gateway, GetRules(f.rules, f.getCurrentUser), UpsertRule(f.rules))(gym.id)

        assertNull(f.places.findById(gym.id))
        assertEquals(emptyList<Any>(), gateway.getTorraNix().filter { it.id == gym.id })
        assertEquals(listOf(RuleFilter.DaysOfWeek(setOf(DayOfWeek.SATURDAY))), f.allRules.value.single { it.id == gymDays.id }.filters)
        assertEquals(commute, f.allRules.value.single { it.id == commute.id })
    }

    private fun rule(userId: String, name: String, vararg filters: RuleFilter) = Rule(
        name, userId, name, RulesFixture.t0, RulesFixture.t0, true,
        filters.toList(), listOf(RuleAction.AddTags(setOf("t-business"))),
    )
}
