package app.http

import app.api.TagsApi
import app.credentials.UserCredentialsRepository
import app.favourites.data.AuthRepository
import app.galderix.SettingsNavigator
import app.repository2.AuthGateway
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.singleton
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * The session through the app's own HTTP wiring (httpModule and the API module): a token the
 * server no longer accepts is renewed by signing in again, and a session that cannot be renewed
 * signs the user out. Waits for HttpModule's closure (OkHttpClientAuthenticator → ErrorLogger →
 * LogReporter → the application) to be in the build; then it moves to src/test/java.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionRefreshTest {
    private lateinit var backend: BackendFixture
    private var settingsOpened = 0

    private val di by lazy {
        DI {
            import(httpModule)
            import(ApiServiceModule.getModule())
            bind<Json>(tag = "API_SERIALIZATION") with singleton { Json }
            bind<UserCredentialsRepository>() with singleton { backend.credentials }
            bind<AuthRepository>() with singleton { AuthGateway(instance()) }
            bind<SettingsNavigator>() with singleton {
                object : SettingsNavigator {
                    override fun openSettings() { settingsOpened++ }
                    override fun requestPermission() = Unit
                }
            }
        }
    }
    private val tags by lazy { di.direct.instance<TagsApi>() }

    @Before
    fun startBackend() {
        backend = BackendFixture()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun anEndedSessionIsRenewedBySigningInAgain() = runBlocking {
        val first = backend.signedIn()
        backend.server.expireSessions()

        assertEquals(emptyList<Any>(), tags.getUserTags(first.userId))

        val renewed = backend.credentials.loadCredentials()!!
        assertNotEquals(first.token, renewed.token)
        assertEquals(0, settingsOpened)
    }

    @Test
    fun aSessionThatCannotBeRenewedSignsOut() = runBlocking {
        val first = backend.signedIn()
        backend.server.store.accountByEmail(first.email)!!.password = "changed elsewhere"
        backend.server.expireSessions()
        try {
            tags.getUserTags(first.userId)
            fail("answered with an ended session")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        assertNull(backend.credentials.loadCredentials())
        assertEquals(1, settingsOpened)
    }
}
