package trips

import app.domain.model.UserSession
import app.favourites.data.TagRepository as TagsGateway
import app.operationqueue.Operation
import app.operationqueue.OperationQueue
import app.repository.UserSessionRepositoryImpl
import app.tags.TagDomain
import app.tags.TagType
import app.tags2.TagRepository
import app.trip.tags.TripTagUpdater
import app.usecase.tags.TagTrip
import app.user.usecase.ObserveUserSession
import co.miteno.domain.exceptions.NotLoggedInException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tagging a trip (job 21): the trip gets its tags locally for every signed-in user; a normal
 * account then sends each tag to the server, queueing the ones that fail for a retry; signed out,
 * nothing is tagged.
 */
@RunWith(RobolectricTestRunner::class)
// A plain Application: the use case needs only Android's logging, not the app's start.
@Config(application = android.app.Application::class)
class TagTripTest {

    private val now = Instant.fromEpochMilliseconds(1_700_000_000_000)
    private val business = TagDomain("tag-business", "business", TagType.General, now, now)
    private val client = TagDomain("tag-acme", "acme", TagType.BusinessClient, now, now)

    private val sessions = UserSessionRepositoryImpl()
    private val localTags = StoredTags(listOf(business, client))
    private val tripTags = mutableMapOf<String, List<String>>()
    private val queued = mutableListOf<Operation>()
    private val server = Server()

    private val tagTrip = TagTrip(
        ObserveUserSession(sessions),
        localTags,
        object : TripTagUpdater {
            override suspend fun updateTripTags(tripId: String, tagsDomain: List<TagDomain>) {
                tripTags[tripId] = tagsDomain.map { it.name }
            }
        },
        server,
        object : OperationQueue {
            override suspend fun enqueue(scheduledOperation: Operation) { queued += scheduledOperation }
            override suspend fun getPreparingTripDetailsBatch(): Operation.PutTripDetailsBatch? = null
            override suspend fun cancelByItemId(recordId: String) {}
            override fun start() {}
            override fun stop() {}
        },
    )

    @Test
    fun `a signed-in account tags the trip and sends each tag, queueing the failed ones`() = runBlocking {
        sessions.saveSession(UserSession.SignedIn.NormalUser("user-1", "install-1"))
        server.failing += "acme"

        tagTrip(TagTrip.Param("trip-1", setOf("tag-business", "tag-acme", "tag-unknown")))

        assertEquals(listOf("business", "acme"), tripTags["trip-1"])
        assertEquals(listOf("business", "acme"), server.sent)
        val retry = queued.single() as Operation.TagTrip
        assertEquals("trip-1", retry.tripId)
        assertEquals(setOf("tag-acme"), retry.tagsIds)
        assertEquals("user-1", retry.metadata.userId)
        assertEquals(1L, retry.metadata.priority)
    }

    @Test
    fun `the demo account tags the trip on the phone only`() = runBlocking {
        sessions.saveSession(UserSession.SignedIn.DemoUser("demo"))

        tagTrip(TagTrip.Param("trip-2", setOf("tag-business")))

        assertEquals(listOf("business"), tripTags["trip-2"])
        assertTrue(server.sent.isEmpty())
        assertTrue(queued.isEmpty())
    }

    @Test(expected = NotLoggedInException::class)
    fun `signed out, tagging is refused`() = runBlocking {
        tagTrip(TagTrip.Param("trip-3", setOf("tag-business")))
    }

    /** The tags stored on the phone. */
    private class StoredTags(private val tags: List<TagDomain>) : TagRepository {
        override fun observeTags(userId: String): Flow<List<TagDomain>> = flowOf(tags)
        override suspend fun findTag(tagId: String) = tags.find { it.id == tagId }
        override suspend fun replaceTags(userId: String, tags: Array<TagDomain>) {}
        override suspend fun removeTag(tagId: String) {}
        override suspend fun findTagByName(gatName: String) = tags.find { it.name == gatName }
    }

    /** The server's tag endpoints: records what was sent; names in [failing] fail. */
    private class Server : TagsGateway {
        val sent = mutableListOf<String>()
        val failing = mutableSetOf<String>()
        override suspend fun getAllTags() = emptyList<TagDomain>()
        override suspend fun getUserTags(userId: String) = emptyList<TagDomain>()
        override suspend fun getTripTag(tripId: String, tagDomain: TagDomain): TagType? {
            sent += tagDomain.name
            if (tagDomain.name in failing) throw IllegalStateException("server refused ${tagDomain.name}")
            return tagDomain.type
        }
        override suspend fun getTripTagType(tripId: String, tagType: TagType, tagName: String) = tagType
        override suspend fun setTripTag(tripId: String, tagType: TagType, tagName: String) {}
        override suspend fun removeTripTag(tripId: String, tagType: TagType, tagName: String) {}
        override suspend fun getTagByName(tagName: String, tagType: TagType) = TagDomain(tagName, tagName, tagType, Instant.DISTANT_PAST, Instant.DISTANT_PAST)
        override suspend fun convertTagType(userId: String, oldTagType: String, tagName: String, convertToType: TagType) {}
    }
}
