package background

import android.location.Address
import android.location.Geocoder
import app.domain.model.TripDetailDomain
import app.operationqueue.OperationsRepository
import app.repository.TripRepository
import app.sync.PendingOperation
import app.units2.DistanceUnit
import app.user.repository.UserRepository
import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.user.usecase.UpdateUserUseCase
import app.vehicle3.Vehicle as Trip
import co.miteno.domain.repository.AppLifeInfoRepository
import co.miteno.miteno.InstallProviders
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.PlaceSearch
import java.util.Date
import java.util.Locale

/**
 * The signed-in session's start starts the app's operation queue; a change that cannot
 * reach the server is queued in the app's database, tried again (each failed try counted and put
 * off), and sent once the server answers. Each of the session's initializers runs once a sign-in;
 * one of them is the one-off migration that gives the trips of 4 September to 10 October 2023
 * their lost places.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallProviders::class])
class OfflineQueueTest {
    private val user = SignedIn()

    @Test
    fun aChangeMadeWhileTheServerIsAwayIsSentWhenItAnswers() {
        user.signIn()
        val userId = user.credentials.userId
        // The session's start synced the tags once (each initializer is in the session's set once).
        assertEquals(1, AppRun.backend.requests.count { it == "GET /api/users/$userId/tags-with-ids" })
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

    @Test
    fun theFirstSignInGivesATripOfSeptember2023WithoutPlacesItsStartPlace() {
        // A trip recorded on this phone on 12 September 2023, its places lost, its samples located.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { r ->
                r.createObject(Trip::class.java).apply {
                    setTripId("trip-1"); setVehicleId(user.vehicleId); setTripIndex(7)
                    startTime = Date(1_694_500_000_000); endTime = Date(1_694_501_000_000)
                }
            }
        }
        AppRun.background {
            user.di.instance<TripRepository>().saveTripDetail(TripDetailDomain("d-1", "trip-1", null, 0.5, null, null, 59.3326, 18.0649,
                null, null, null, null, null, null, null, 0, null, null, null, null, null, null))
        }
        // Android's geocoder (the app's place search holds its own) finds a street in Stockholm there.
        val search = user.di.instance<PlaceSearch>()
        val geocoder = search.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(search) as Geocoder
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.UK).also { it.locality = "Stockholm"; it.latitude = 59.3327; it.longitude = 18.0648 }))

        user.signIn()
        assertTrue(AppRun.background { user.di.instance<AppLifeInfoRepository>().isMissingLocationMigrationDone() })
        val start = Realm.getDefaultInstance().use { it.where(Trip::class.java).equalTo("tripId", "trip-1").findFirst()!!.startLocation }
        assertEquals(listOf(59.3327, 18.0648), listOf(start?.latitude, start?.longitude))
        // ... and queued for the server.
        assertTrue(Realm.getDefaultInstance().use { it.where(PendingOperation::class.java).findAll().any { op -> op.sourceId == start!!.id } })
    }

    @Test
    fun aQueuedOdometerReadingNoLongerOnThePhoneLeavesTheQueue() {
        user.signIn()
        Realm.getDefaultInstance().use { PendingOperation.enqueue(it, "reading-1", "OdometerLog", "POST", null) }
        val queued = { Realm.getDefaultInstance().use { it.where(PendingOperation::class.java).findAll().any { op -> op.sourceId == "reading-1" } } }
        assertTrue(queued())
        assertEquals(true, AppRun.runUntil(30_000) { (!queued()).takeIf { it } })
    }

    @After
    fun stop() = user.stop()
}
