package app.http

import app.api.TagsApi
import co.miteno.domain.exceptions.MitenoApiExceptions
import co.miteno.miteno.api.dto.CreateTagRequest
import co.miteno.miteno.api.dto.TripTagRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * The app's session over the backend stand-in: signing in through the app's auth API, the token
 * the interceptor adds, and how the server's refusals reach the callers. (Under Robolectric: the
 * coroutines look for android.os.Build, which only the Android runtime can initialise.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendSessionTest {
    private lateinit var backend: BackendFixture
    private val server get() = backend.server
    private val credentials get() = backend.credentials
    private val auth get() = backend.auth
    private val users get() = backend.users
    private val tags by lazy { backend.retrofit(withToken = true).create(TagsApi::class.java) }

    @Before
    fun startBackend() {
        backend = BackendFixture()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun register(email: String, password: String) = backend.register(email, password)

    @Test
    fun aNewAccountIsCreatedAndSignedIn() = runBlocking {
        register("ann@example.com", "secret1")

        val signedIn = auth.signIn("ann@example.com", "secret1")

        assertEquals("ann@example.com", signedIn.email)
        assertTrue(signedIn.token.isNotEmpty())
        assertEquals(signedIn.userId, server.store.accountByEmail("ann@example.com")!!.id)
        // The profile the account was created with is the one the user API reads back.
        credentials.saveCredentials(signedIn)
        val profile = users.getUser(signedIn.userId)
        assertEquals("Ann", profile.firstname)
        assertEquals("AU", profile.country)
    }

    @Test
    fun signingUpTwiceIsAValidationErrorWithTheServersMessage() {
        register("ann@example.com", "secret1")
        try {
            register("ANN@example.com", "other")
            fail("the same address signed up twice")
        } catch (e: MitenoApiExceptions.ValidationError) {
            assertTrue(e.message, e.message.contains("Email already exists"))
        }
    }

    @Test
    fun aWrongPasswordIsUnauthorized() = runBlocking {
        register("ann@example.com", "secret1")
        try {
            auth.signIn("ann@example.com", "wrong")
            fail("signed in with a wrong password")
        } catch (e: MitenoApiExceptions) {
            assertEquals(MitenoApiExceptions.Unauthorized, e)
        }
    }

    @Test
    fun aResetForAnUnknownAddressIsNotFound() = runBlocking {
        register("ann@example.com", "secret1")
        auth.requestPasswordReset("ann@example.com")
        assertEquals(1, server.store.passwordResets.size)
        try {
            auth.requestPasswordReset("nobody@example.com")
            fail("reset accepted for an unknown address")
        } catch (e: MitenoApiExceptions) {
            assertEquals(MitenoApiExceptions.NotFound, e)
        }
    }

    @Test
    fun theInterceptorAddsTheSavedToken() = runBlocking {
        register("ann@example.com", "secret1")
        // Without saved credentials no token goes out, and the server refuses.
        try {
            tags.getUserTags("anyone")
            fail("answered without a token")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }

        val signedIn = auth.signIn("ann@example.com", "secret1")
        credentials.saveCredentials(signedIn)

        // A new account has no tags; what it creates is what it reads back.
        assertEquals(emptyList<Any>(), tags.getUserTags(signedIn.userId))
        tags.createTag("business-client", CreateTagRequest("ACME")).execute()
        assertEquals(listOf("ACME"), tags.getUserTags(signedIn.userId).map { it.name })
    }

    @Test
    fun aServerRefusalReachesTheCallerWithItsCode() = runBlocking {
        register("ann@example.com", "secret1")
        val signedIn = auth.signIn("ann@example.com", "secret1")
        credentials.saveCredentials(signedIn)

        // Another user's tags: refused, as an HttpException the suspend call throws.
        try {
            tags.getUserTags("someone-else")
            fail("read another user's tags")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        // A blank tag name is invalid: the Call answers 422 without throwing.
        val response = tags.createTag("personal", CreateTagRequest(" ")).execute()
        assertEquals(422, response.code())
        // Removing a tag the trip does not have: the Response-returning call reports 404.
        tags.addTripTag("trip-1", "personal", TripTagRequest("work"))
        assertEquals(404, tags.deleteTripTag("trip-1", "personal", "holiday").code())
        assertEquals(204, tags.deleteTripTag("trip-1", "personal", "work").code())
    }

    @Test
    fun anEndedSessionIsRefused() = runBlocking {
        register("ann@example.com", "secret1")
        val first = auth.signIn("ann@example.com", "secret1")
        credentials.saveCredentials(first)
        server.expireSessions()
        try {
            tags.getUserTags(first.userId)
            fail("an ended session was accepted")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        // Signing in again gives a new token that works.
        val second = auth.signIn("ann@example.com", "secret1")
        assertNotEquals(first.token, second.token)
        credentials.saveCredentials(second)
        assertEquals(emptyList<Any>(), tags.getUserTags(second.userId))
    }
}
