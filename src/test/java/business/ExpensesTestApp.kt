package business

import android.app.Application
import android.content.Context
import api.gateway.AttachmentApi
import api.gateway.AttachmentService
import api.gateway.RefillApi
import app.analytics2.AnalyticsLogger
import app.di2.ExpensesModule
import app.domain.TripDomain
import app.domain.model.OdometerLogDomain
import app.domain.usersettings.DisableReceiptDateInfo
import app.expense.ExpenseRepository
import app.favourites.data.AttachmentRepository
import app.favourites.data.RefillRepository
import app.framework.AndroidResourceProvider
import app.measureunits.ObserveMeasureUnits
import app.odometer.usecase.UpsertOdometerLog
import app.operationqueue.Operation
import app.operationqueue.OperationQueue
import app.operations.RetrofitAttachmentsGateway
import app.operations.RetrofitRefillsGateway
import app.repository.OdometerLogRepository
import app.repository.TripHistoryRepository
import app.repository.UserSessionRepository
import app.repository.UserSessionRepositoryImpl
import app.resources.ResourcesProvider
import app.user.User
import app.user.repository.UserRepository
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.ObserveUserSession
import app.user.usecase.ObserveUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import com.google.mlkit.common.sdkinternal.MlKitContext
import data.attachments.AttachmentsRepository
import data.attachments.LocalAttachmentsRepository
import fuel.Fuel.FuelEntry
import geo.GeoLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import okio.Path.Companion.toOkioPath
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import repository.PlaceSearch
import retrofit2.Retrofit
import selectedFilter.DateFilter
import sync.Database
import sync.ObserveVehicles
import user.settings.UserSettings
import user.settings.UserSettingsRepository

/**
 * The Application of the add-expense tests: the app's expenses module, imported as
 * MiteNoApplication imports it, and what that module uses from the rest of the app: the refills
 * and attachments gateways on the backend stand-in ([backend]), the app's local attachment store
 * and resources, and in-memory stores for the signed-in user, the vehicle and the saved expenses.
 */
class ExpensesTestApp : Application(), DIAware {
    /** What ML Kit's init provider does at the start of the app (images and recognizers need it). */
    override fun onCreate() {
        super.onCreate()
        MlKitContext.initializeIfNeeded(this)
    }

    override val di = DI.lazy {
        import(ExpensesModule.getPublicModule())
        bind<Context>() with singleton { this@ExpensesTestApp }
        bind<ResourcesProvider>() with singleton { AndroidResourceProvider(this@ExpensesTestApp) }
        bind<UserSessionRepository>() with singleton { sessions }
        bind<UserRepository>() with singleton { Users }
        bind<VehicleRepository>() with singleton { Vehicles }
        bind<ObserveCurrentUser>() with provider { ObserveCurrentUser(instance(), instance()) }
        bind<ObserveUserSession>() with provider { ObserveUserSession(instance()) }
        bind<GetCurrentUserUseCase>() with provider { GetCurrentUserUseCase(instance()) }
        bind<ObserveVehicles>() with provider { ObserveVehicles(instance(), instance()) }
        bind<Database>() with provider { Database(instance(), instance()) }
        bind<ObserveMeasureUnits>() with provider { ObserveMeasureUnits(instance()) }
        bind<UserSettingsRepository>() with singleton { Settings }
        bind<ObserveUserSettingsUseCase>() with provider { ObserveUserSettingsUseCase(instance(), instance()) }
        bind<GetUserSettingsUseCase>() with provider { GetUserSettingsUseCase(instance(), instance()) }
        bind<UpdateUserSettingsUseCase>() with provider { UpdateUserSettingsUseCase(instance(), instance()) }
        bind<DisableReceiptDateInfo>() with provider { DisableReceiptDateInfo(instance(), instance()) }
        bind<ExpenseRepository>() with singleton { Expenses }
        bind<OperationQueue>() with singleton { Queue }
        bind<OdometerLogRepository>() with singleton { OdometerLogs }
        bind<UpsertOdometerLog>() with provider { UpsertOdometerLog(instance()) }
        bind<TripHistoryRepository>() with singleton { NoTrips }
        bind<AnalyticsLogger>() with singleton { Analytics }
        bind<PlaceSearch>() with singleton { NoPlaces }
        bind<AttachmentsRepository>() with singleton { LocalAttachmentsRepository(filesDir.toOkioPath()) }
        bind<RefillRepository>() with singleton { RetrofitRefillsGateway(backend!!.create(RefillApi::class.java), instance()) }
        bind<AttachmentRepository>() with singleton {
            RetrofitAttachmentsGateway(
                backend!!.create(AttachmentService::class.java), backend!!.create(AttachmentApi::class.java), instance(),
            )
        }
    }

    companion object {
        /** The Retrofit client on the backend stand-in, signed in as [user]. */
        var backend: Retrofit? = null
        val sessions = UserSessionRepositoryImpl()
        var user: User? = null
        var vehicle: VehicleDomain? = null
    }

    object Users : UserRepository {
        override suspend fun getUser(userId: String) = getUserOrNull(userId)
        override fun getUserOrNull(userId: String) = user?.takeIf { it.id == userId }
        override suspend fun observeUser(userId: String): Flow<User?> = flowOf(getUserOrNull(userId))
        override suspend fun saveUser(userDomain: User) {
            user = userDomain
        }
    }

    object Vehicles : VehicleRepository {
        override suspend fun getVehicles(userId: String) = listOfNotNull(vehicle)
        override suspend fun saveVehicle(vehicleDomain: VehicleDomain) {
            vehicle = vehicleDomain
        }
        override suspend fun observeVehicle(vehicleId: String): Flow<VehicleDomain> = flowOf(vehicle!!)
        override suspend fun updateVehicle(vehicleDomain: VehicleDomain) = saveVehicle(vehicleDomain)
        override suspend fun observeVehicles(userDomain: User): Flow<List<VehicleDomain>> = flowOf(listOfNotNull(vehicle))
        override suspend fun getVehicle(vehicleId: String) = vehicle?.takeIf { it.vehicleId == vehicleId }
    }

    object Settings : UserSettingsRepository {
        val stored = MutableStateFlow(
            UserSettings(true, false, false, false, DateFilter.ThisMonth, true, showReceiptDateNotTodayInfo = false, hideVeryShortTrips = false),
        )
        override suspend fun getUserSettings(userId: String) = stored.value
        override suspend fun saveUserSettings(userId: String, userSettings: UserSettings) {
            stored.value = userSettings
        }
        override suspend fun observeUserSettings(userId: String): Flow<UserSettings> = stored
    }

    /** The expenses saved on the device. */
    object Expenses : ExpenseRepository {
        val saved = LinkedHashMap<String, FuelEntry>()
        override suspend fun getExpense(expenseId: String) = saved.getValue(expenseId)
        override suspend fun deleteExpense(expenseId: String) {
            saved.remove(expenseId)
        }
        override suspend fun saveExpense(expense: FuelEntry) {
            saved[expense.id] = expense
        }
        override fun listExpenses(from: Instant, to: Instant) = saved.values.filter { it.date in from..to }
    }

    /** The operations queued for later, in order. */
    object Queue : OperationQueue {
        val queued = ArrayList<Operation>()
        override suspend fun enqueue(scheduledOperation: Operation) {
            queued += scheduledOperation
        }
        override suspend fun getPreparingTripDetailsBatch(): Operation.PutTripDetailsBatch? = null
        override suspend fun cancelByItemId(recordId: String) {
            queued.removeAll { it.toString().contains(recordId) }
        }
        override fun start() = Unit
        override fun stop() = Unit
    }

    object OdometerLogs : OdometerLogRepository {
        val saved = ArrayList<OdometerLogDomain>()
        private val old = OdometerLogDomain(odometerReading = 0.0, timestamp = Instant.DISTANT_PAST, vehicleId = "")
        override suspend fun getLatestOdometerLog(vehicleId: String) = saved.lastOrNull { it.vehicleId == vehicleId } ?: old
        override suspend fun getOdometerLogSince(vehicleId: String, from: Instant) = getLatestOdometerLog(vehicleId)
        override suspend fun saveOdometerLog(odometerLogDomain: OdometerLogDomain) {
            saved += odometerLogDomain
        }
        override suspend fun updateOdometerLog(odometerLogDomain: OdometerLogDomain) = saveOdometerLog(odometerLogDomain)
    }

    object NoTrips : TripHistoryRepository {
        override suspend fun getTripById(tripId: String): TripDomain? = null
        override suspend fun getTripByIndex(tripIndex: Long): TripDomain? = null
        override suspend fun getAllTrips(from: Instant?, to: Instant?): List<TripDomain> = emptyList()
    }

    object Analytics : AnalyticsLogger {
        val events = ArrayList<String>()
        override fun logScreen(screenName: String) = Unit
        override fun logEvent(eventName: String) {
            events += eventName
        }
        override fun logEventWithParams(eventName: String, params: Map<String, Any?>) = logEvent(eventName)
        override fun logError(message: String) = Unit
    }

    object NoPlaces : PlaceSearch {
        override suspend fun searchPlaces(query: String): List<GeoLocation> = emptyList()
        override suspend fun searchNearby(latitude: Double, longitude: Double): List<GeoLocation> = emptyList()
        override suspend fun getPopularPlaces(): List<GeoLocation> = emptyList()
    }
}
