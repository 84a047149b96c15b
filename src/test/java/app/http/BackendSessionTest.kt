package app.http

import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.api.TagsApi
import app.credentials.UserCredentialsRepository
import app.favourites.data.AuthRepository
import app.repository2.awaitOrThrow
import backend.BackendServer
import co.miteno.domain.exceptions.MitenoApiExceptions
import co.miteno.miteno.InstallProviders
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.api.dto.CreateTagRequest
import co.miteno.miteno.api.dto.TripTagRequest
import co.miteno.miteno.api.dto.user.SignUpRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import userapi.UserApi

/**
 * The running app's session over the backend stand-in, through its own clients (HttpModule's
 * Retrofit, the saved credentials the token interceptor reads): signing in, the token added to
 * each call, and how the server's refusals reach the callers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class BackendSessionTest {
    private val app = ApplicationProvider.getApplicationContext<MiteNoApplication>()
    private val server get() = backend
    private val credentials: UserCredentialsRepository = app.di.direct.instance()
    private val auth: AuthRepository = app.di.direct.instance()
    private val users: UserApi = app.di.direct.instance()
    private val tags: TagsApi = app.di.direct.instance()

    /** Every test starts with a server that knows no one. */
    @Before
    fun forgetAccounts() {
        server.store.accounts.clear()
        server.store.sessions.clear()
    }

    companion object {
        private lateinit var backend: BackendServer

        /** Started before the application, whose start already calls the server. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendServer.start()
            System.setProperty(BackendHostInterceptor.PROPERTY, backend.url)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            System.clearProperty(BackendHostInterceptor.PROPERTY)
            backend.stop()
        }
    }

    private fun register(email: String, password: String) {
        users.signUp(SignUpRequestBody(email, password, "Ann", "Lee", "AU")).awaitOrThrow()
    }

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
    fun anEndedSessionIsRenewedBySigningInAgain() = runBlocking {
        register("ann@example.com", "secret1")
        val first = auth.signIn("ann@example.com", "secret1")
        credentials.saveCredentials(first)
        server.expireSessions()

        // The server refuses the old token; the app signs in again and the call goes through.
        assertEquals(emptyList<Any>(), tags.getUserTags(first.userId))
        val renewed = credentials.loadCredentials()!!
        assertNotEquals(first.token, renewed.token)
        assertEquals(first.userId, renewed.userId)
    }

    @Test
    fun aSessionThatCannotBeRenewedIsDropped() = runBlocking {
        register("ann@example.com", "secret1")
        val first = auth.signIn("ann@example.com", "secret1")
        credentials.saveCredentials(first)
        server.store.accountByEmail("ann@example.com")!!.password = "changed elsewhere"
        server.expireSessions()
        try {
            tags.getUserTags(first.userId)
            fail("answered with an ended session")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        assertEquals(null, credentials.loadCredentials())
        // The user is asked to open the app and sign in again.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }
        assertTrue(shown.toString(), app.getString(R.string.open_app_to_sign_in_notification_title) in shown)
    }
}
