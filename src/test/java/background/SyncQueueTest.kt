package background

import android.app.Application
import android.content.Context
import api.gateway.RefillApi
import app.database.di.DatabaseModule
import app.database.di.DatabaseModule2
import app.http.BackendFixture
import app.network.NetworkAvailability
import app.operationqueue.DefaultOperationQueue
import app.operationqueue.Operation
import app.operationqueue.OperationExecutor
import app.operationqueue.OperationQueue
import app.operationqueue.OperationsRepository
import app.operationqueue.ScheduledOperationMetadata
import app.operations.RetrofitRefillsGateway
import app.session.OperationQueueSessionInitializer
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.EconomyUnit
import app.units2.EmissionsUnit
import app.units2.FuelUnit
import app.user.User
import country.Country
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import data.DataModule
import elriro.ObserveNetworkAvailability
import fuel.Fuel
import geo.GeoLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.singleton
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.PlaceSearch

/**
 * Job 58, the offline sync queue: when a session starts, its initializer starts the app's operation
 * queue over the app's database (the store DataModule binds) and the phone's network state. A
 * refill deleted while the server cannot be reached stays queued in the database and is sent once
 * the server answers; then its row is gone. MiteNoApplication is not in the build yet, so the
 * Application binds only the database modules; the executor runs the refill branch as
 * MitenoOperationsExecutor does (which waits for the Realm data store).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SyncQueueTest.App::class)
class SyncQueueTest {

    class App : Application(), DIAware {
        override val di = DI.lazy {
            bind<Context>() with singleton { this@App }
            import(DatabaseModule.databaseModule)
            import(DatabaseModule2.getModule())
            import(DataModule.getModule())
        }
    }

    private val app = ApplicationProvider.getApplicationContext<App>()
    private val stored: OperationsRepository = app.di.direct.instance()
    private val backend = BackendFixture()
    private val refills = RetrofitRefillsGateway(backend.retrofit(withToken = true).create(RefillApi::class.java), NoPlaces)
    private val scheduler = TestCoroutineScheduler()

    @After
    fun stopBackend() = backend.stop()

    private val refillsBranch = object : OperationExecutor {
        override suspend fun execute(operationQueue: OperationQueue, scheduledOperation: Operation) {
            when (scheduledOperation) {
                is Operation.DeleteRefill -> refills.deleteRefill(scheduledOperation.recordId)
                else -> error("not queued here: $scheduledOperation")
            }
        }
    }

    /** Runs the queue (its waits take no time) until [done], for at most [seconds] of real time. */
    private fun runQueueUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            scheduler.advanceTimeBy(1_000)
            scheduler.runCurrent()
            Thread.sleep(20)
        }
    }

    /** The queued row that the store hands out now (only rows ready to be sent). */
    private fun ready(): Operation? = runBlocking { stored.nextReadyOperation() }

    @Test
    fun aRefillDeletedOfflineIsSentWhenTheServerAnswers() = runBlocking {
        val user = backend.signedIn()
        refills.saveRefill(
            Fuel.FuelEntry(
                id = "refill-1", vehicleId = "vehicle-1", date = Clock.System.now(),
                location = GeoLocation("Station", "1 Main St", -33.87, 151.21),
                totalCost = BigDecimal.parseString("80.50"), isAttachmentUploaded = false,
                odometer = BigDecimal.parseString("12345"), litres = BigDecimal.parseString("50"),
                pricePerLitre = BigDecimal.parseString("1.61"),
            )
        )
        val account = backend.server.store.accountByEmail(user.email)!!

        backend.server.unreachable = true
        val queue = DefaultOperationQueue(
            operationsExecutor = refillsBranch,
            operationsRepository = stored,
            observeNetworkState = ObserveNetworkAvailability(NetworkAvailability(app)),
            queueScope = CoroutineScope(StandardTestDispatcher(scheduler)),
            logger = null,
        )
        queue.enqueue(Operation.DeleteRefill(ScheduledOperationMetadata(userId = user.userId), "refill-1"))
        OperationQueueSessionInitializer(queue).initialize(signedInUser(user.userId))

        // The request finds no server: the row goes back to the queue with its attempt counted, and
        // comes back ready when its retry time is up.
        runQueueUntil(10) { ready()?.metadata?.attempts == 1L }
        assertEquals(1L, ready()?.metadata?.attempts)
        val tried = backend.server.requests.filter { it.startsWith("DELETE") }
        assertTrue(tried.toString(), tried.isNotEmpty() && tried.all { it == "DELETE /api/refills/refill-1 (unanswered)" })
        assertNotNull(account.refills["refill-1"])

        // The server answers again: the retry is sent, and the row leaves the database.
        backend.server.unreachable = false
        runQueueUntil(15) { account.refills["refill-1"] == null && ready() == null }
        runQueueUntil(1) { false }
        OperationQueueSessionInitializer(queue).tearDown()
        assertNull(account.refills["refill-1"])
        assertNull(ready())
        assertEquals("DELETE /api/refills/refill-1", backend.server.requests.last { it.startsWith("DELETE") })
    }

    private fun signedInUser(userId: String) = User(
        id = userId, firstName = "Ann", lastName = "Lee", email = "ann@example.com", phone = null,
        country = Country.Australia, plan = "basic", isPublicVisibility = false,
        distanceMeasure = DistanceUnit.Kilometres, emissionsMeasure = EmissionsUnit.Kilograms,
        fuelMeasure = FuelUnit.Litres, economyMeasure = EconomyUnit.LitresPer100Km, currency = Currency.Dollars,
        bondedVehicleId = "vehicle-1", userSettings = "RF0", ralleTraId = null,
        isBusinessSoundEnabled = false, isClientTagsEnabled = true, isPurposeTagsEnabled = true,
    )

    private object NoPlaces : PlaceSearch {
        override suspend fun searchPlaces(query: String) = emptyList<GeoLocation>()
        override suspend fun searchNearby(latitude: Double, longitude: Double) = emptyList<GeoLocation>()
        override suspend fun getPopularPlaces() = emptyList<GeoLocation>()
    }
}
