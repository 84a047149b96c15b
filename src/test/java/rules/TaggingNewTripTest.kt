package rules

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.api.TagsApi
import app.domain.TripDomain
import app.gateway.RetrofitTagsGateway
import app.http.BackendFixture
import app.operationqueue.Operation
import app.operationqueue.OperationQueue
import app.repository.TripHistoryRepository
import app.rules2.Rule
import app.rules2.RuleAction
import app.rules2.RuleFilter
import app.tags.TagDomain
import app.trip.tags.TripTagUpdater
import geo.GeoLocation
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.tagging2.RunRuleOnTripAndAddTags

/**
 * A new trip goes through the rules when it ends (the RunRulesBasedTagger operation): one that
 * matches an active rule gets its tags on the phone and on the server (the backend stand-in),
 * one that does not gets none, and tags the server could not take are queued to be sent again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaggingNewTripTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    @Test
    fun matchingTripIsTaggedOnThePhoneAndTheServerAndRetriedWhenTheServerFails() = runBlocking {
        val f = RulesFixture(ApplicationProvider.getApplicationContext(), backend.signedIn().userId)
        f.allRules.value = listOf(
            Rule("van", f.userId, "Van trips for Acme", RulesFixture.t0, RulesFixture.t0, true,
                listOf(RuleFilter.Vehicles(setOf("car-1")), RuleFilter.StartLocation(f.home.id)), listOf(RuleAction.AddTags(setOf(f.client.id)))),
        )
        val fromHome = trip("trip-1", "car-1", GeoLocation("", "", 51.5009, -0.1240))
        val trips = listOf(fromHome, fromHome.copy(id = "trip-2", vehicleId = "car-2"), fromHome.copy(id = "trip-3"))
        val taggedOnPhone = mutableMapOf<String, List<TagDomain>>()
        val queued = mutableListOf<Operation>()
        val queue = object : OperationQueue {
            override suspend fun enqueue(scheduledOperation: Operation) { queued += scheduledOperation }
            override suspend fun getPreparingTripDetailsBatch() = null
            override suspend fun cancelByItemId(recordId: String) = Unit
            override fun start() = Unit
            override fun stop() = Unit
        }
        val run = RunRuleOnTripAndAddTags(
            f.tagger,
            object : TripHistoryRepository {
                override suspend fun getTripById(tripId: String) = trips.find { it.id == tripId }
                override suspend fun getTripByIndex(tripIndex: Long) = null
                override suspend fun getAllTrips(from: Instant?, to: Instant?) = trips
            },
            f.observeUserSession,
            f.tags,
            object : TripTagUpdater {
                override suspend fun updateTripTags(tripId: String, tagsDomain: List<TagDomain>) { taggedOnPhone[tripId] = tagsDomain }
            },
            RetrofitTagsGateway(backend.retrofit(withToken = true).create(TagsApi::class.java)),
        )

        run(queue, "trip-1")
        run(queue, "trip-2")
        assertEquals(listOf(f.client), taggedOnPhone["trip-1"])
        assertEquals(emptyList<TagDomain>(), taggedOnPhone["trip-2"])
        val account = backend.server.store.accountByEmail("ann@example.com")!!
        assertEquals(listOf("acme"), account.tripTags["trip-1"].orEmpty().map { it.name })
        assertEquals(emptyList<Operation>(), queued)

        backend.server.unavailable = true
        run(queue, "trip-3")
        assertEquals(listOf(f.client), taggedOnPhone["trip-3"])
        val retry = queued.single() as Operation.TagTrip
        assertEquals("trip-3" to setOf(f.client.id), retry.tripId to retry.tagsIds)
    }

    private fun trip(id: String, vehicleId: String, start: GeoLocation) = TripDomain(
        id, 1, vehicleId, false, Instant.parse("2024-06-03T08:00:00Z"), Instant.parse("2024-06-03T08:40:00Z"), start, null, 9.0,
    )
}
