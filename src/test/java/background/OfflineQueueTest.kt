package background

import app.operationqueue.OperationsRepository
import app.units2.DistanceUnit
import app.user.repository.UserRepository
import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.user.usecase.UpdateUserUseCase
import co.miteno.miteno.InstallProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 58: the signed-in session's start starts the app's operation queue; a change that cannot
 * reach the server is queued in the app's database, tried again (each failed try counted and put
 * off), and sent once the server answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class OfflineQueueTest {
    private val user = SignedIn()

    @Test
    fun aChangeMadeWhileTheServerIsAwayIsSentWhenItAnswers() {
        user.signIn()
        val userId = user.credentials.userId
        val before = user.account.profile["distanceUnit"].toString()
        val me = AppRun.background { user.di.instance<UserRepository>().getUser(userId)!! }

        AppRun.backend.unreachable = true
        AppRun.background {
            user.di.instance<UpdateUserUseCase>()(me.copy(distanceMeasure = DistanceUnit.Miles))
            user.di.instance<PushUserProfileToRemoteOrQueue>()()
        }
        // The queue tries it, finds no server, and keeps it for later.
        AppRun.runUntil(15_000) { AppRun.backend.requests.count { it == "PUT /api/users/$userId (unanswered)" }.takeIf { it >= 2 } }
        assertEquals(before, user.account.profile["distanceUnit"].toString())

        AppRun.backend.unreachable = false
        val sent = AppRun.runUntil(30_000) { user.account.profile["distanceUnit"]?.toString()?.takeIf { it != before } }
        assertTrue("$sent", sent!!.contains("mi", ignoreCase = true))
        AppRun.runUntil { AppRun.background { user.di.instance<OperationsRepository>().nextReadyOperation() }.let { if (it == null) true else null } }
        assertNull(AppRun.background { user.di.instance<OperationsRepository>().nextReadyOperation() })
    }

    @After
    fun stop() = user.stop()
}
