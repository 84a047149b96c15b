package app.http

import api.gateway.RefillApi
import app.galderix.FeatureEnabledSource
import app.operationqueue.DefaultOperationQueue
import app.operationqueue.Operation
import app.operationqueue.OperationExecutor
import app.operationqueue.OperationQueue
import app.operationqueue.OperationsRepository
import app.operationqueue.ScheduledOperationMetadata
import app.operations.RetrofitRefillsGateway
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import elriro.ObserveNetworkAvailability
import fuel.Fuel
import geo.GeoLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.PlaceSearch

/**
 * The app's operation queue sending through the app's refill gateway: an operation whose request
 * finds no server stays queued, and is sent once the server answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QueuedOperationsTest {
    private lateinit var backend: BackendFixture
    private lateinit var refills: RetrofitRefillsGateway
    private val operations = MemoryOperations()
    private val scheduler = TestCoroutineScheduler()

    @Before
    fun startBackend() {
        backend = BackendFixture()
        refills = RetrofitRefillsGateway(backend.retrofit(withToken = true).create(RefillApi::class.java), NoPlaces)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The executor's refill branches, as MitenoOperationsExecutor runs them. */
    private val executor = object : OperationExecutor {
        override suspend fun execute(operationQueue: OperationQueue, scheduledOperation: Operation) {
            when (scheduledOperation) {
                is Operation.DeleteRefill -> refills.deleteRefill(scheduledOperation.recordId)
                else -> error("not queued here: $scheduledOperation")
            }
        }
    }

    private fun queue() = DefaultOperationQueue(
        operationsExecutor = executor,
        operationsRepository = operations,
        observeNetworkState = ObserveNetworkAvailability(Online),
        queueScope = CoroutineScope(StandardTestDispatcher(scheduler)),
        logger = null,
    )

    /** Runs the queue (its waits take no time) until [done], for at most [seconds] of real time. */
    private fun runQueueUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            scheduler.advanceTimeBy(1_000)
            scheduler.runCurrent()
            Thread.sleep(20)
        }
    }

    private fun refill(id: String, vehicleId: String) = Fuel.FuelEntry(
        id = id,
        vehicleId = vehicleId,
        date = Clock.System.now(),
        location = GeoLocation("Station", "1 Main St", -33.87, 151.21),
        totalCost = BigDecimal.parseString("80.50"),
        isAttachmentUploaded = false,
        odometer = BigDecimal.parseString("12345"),
        litres = BigDecimal.parseString("50"),
        pricePerLitre = BigDecimal.parseString("1.61"),
    )

    @Test
    fun anOperationWaitsForTheServerAndIsThenSent() = runBlocking {
        val user = backend.signedIn()
        refills.saveRefill(refill("refill-1", "vehicle-1"))
        val account = backend.server.store.accountByEmail(user.email)!!
        assertNotNull(account.refills["refill-1"])

        backend.server.unreachable = true
        val queue = queue()
        queue.enqueue(Operation.DeleteRefill(ScheduledOperationMetadata(userId = user.userId), "refill-1"))
        queue.start()

        // The request finds no server: the operation goes back to the queue, to be retried later.
        runQueueUntil(10) { operations.attemptsOf("refill-1") >= 1 && operations.stateOf("refill-1") == ScheduledOperationMetadata.State.READY }
        assertEquals(ScheduledOperationMetadata.State.READY, operations.stateOf("refill-1"))
        assertTrue(operations.executeAfterOf("refill-1")!! > Clock.System.now())
        assertNotNull(account.refills["refill-1"])

        // The server answers again: the retry is sent, and the operation leaves the queue.
        backend.server.unreachable = false
        runQueueUntil(15) { operations.isEmpty() }
        queue.stop()
        assertTrue(operations.isEmpty())
        assertNull(account.refills["refill-1"])
    }

    /** The network is up; only the server decides whether requests get through. */
    private object Online : FeatureEnabledSource {
        override fun isEnabled(): Flow<Boolean> = flowOf(true)
    }

    private object NoPlaces : PlaceSearch {
        override suspend fun searchPlaces(query: String) = emptyList<GeoLocation>()
        override suspend fun searchNearby(latitude: Double, longitude: Double) = emptyList<GeoLocation>()
        override suspend fun getPopularPlaces() = emptyList<GeoLocation>()
    }

    /** Queued operations kept in memory, ready ones handed out as the app's store does: by state and time. */
    class MemoryOperations : OperationsRepository {
        private val items = LinkedHashMap<String, Operation>()

        override suspend fun insert(scheduledOperation: Operation) = synchronized(this) {
            items[scheduledOperation.metadata.id] = scheduledOperation
            Unit
        }

        override suspend fun removeOperation(operationId: String) = synchronized(this) {
            items.remove(operationId)
            Unit
        }

        override suspend fun getPreparingBatch(): Operation.PutTripDetailsBatch? = synchronized(this) {
            items.values.filterIsInstance<Operation.PutTripDetailsBatch>().firstOrNull { it.metadata.state == ScheduledOperationMetadata.State.PREPARING }
        }

        override suspend fun nextReadyOperation(): Operation? = synchronized(this) {
            items.values
                .filter { it.metadata.state == ScheduledOperationMetadata.State.READY && it.metadata.executeAfter <= Clock.System.now() }
                .minByOrNull { it.metadata.priority }
        }

        override suspend fun removeByRecordId(recordId: String) = synchronized(this) {
            items.values.removeIf { (it as? Operation.DeleteRefill)?.recordId == recordId }
            Unit
        }

        @Synchronized
        fun isEmpty() = items.isEmpty()

        @Synchronized
        private fun find(recordId: String) = items.values.firstOrNull { (it as? Operation.DeleteRefill)?.recordId == recordId }

        fun stateOf(recordId: String) = find(recordId)?.metadata?.state
        fun attemptsOf(recordId: String) = find(recordId)?.metadata?.attempts ?: 0
        fun executeAfterOf(recordId: String) = find(recordId)?.metadata?.executeAfter
    }
}
