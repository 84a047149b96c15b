package co.miteno.miteno

import android.app.Application
import android.content.Context
import app.api.DemoAccountApi
import app.credentials.UserCredentialsRepository
import app.demo.SaveDemoAccount
import app.favourites.data.AuthRepository
import app.galderix.SettingsNavigator
import app.http.BackendHostInterceptor
import app.network2.APITokenInterceptor
import app.notifications2.RegisterNotificationsToken
import app.operationqueue.Operation
import app.operationqueue.OperationQueue
import app.preferences.PreferencesStorageModule
import app.repository.UserSessionRepository
import app.repository.UserSessionRepositoryImpl
import app.repository2.AuthGateway
import app.repository2.DemoAccountGateway
import app.repository2.awaitOrThrow
import app.repository2.RetrofitUserGateway
import app.resources.ResourcesProvider
import app.signup.di.ScreenLifecycleListener
import app.signup.di.SignUpScreenModule
import app.ui.signin.ContextListener
import app.ui.signin.SignInScreenModule
import app.user.User
import app.user.usecase.DeleteVehicleAction
import app.user.usecase.ForgotPasswordUseCase
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.user.usecase.SignOutUseCase
import app.user.usecase.UpdateUserUseCase
import app.vehicle.repository.VehicleRepository
import app.vehicle2.VehicleDomain
import app.welcome.WelcomeActions
import app.welcome.WelcomeScreenModule
import auth.tokens.AuthTokenProvider
import backend.BackendServer
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.domain.usecase.user.SignUp
import geo.GeoPoint
import gateway.NotificationTokenApi
import gateway.NotificationTokenRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import user.settings.UserStatusStore
import userapi.UserApi
import userapi.UserAuthApi
import app.favourites.data.UserRepository as UserGateway
import app.favourites.data.VehicleRepository as VehiclesGateway
import kotlinx.datetime.Instant
import app.user.repository.UserRepository

/**
 * The accounts jobs' Application while MiteNoApplication is not in the build: the app's own
 * modules of these screens (WelcomeScreenModule, SignInScreenModule, SignUpScreenModule,
 * PreferencesStorageModule), the use cases built as the app builds them, and the app's HTTP
 * gateways talking to the backend stand-in. The device stores that MiteNoApplication's storage
 * modules will give (users, user flags, vehicles, the operation queue) are small in-memory ones here,
 * the Firebase ids are fixed, the user's vehicles on the backend are none (the Retrofit vehicles gateway
 * is not in the build yet), and the navigation records where the screens send the user.
 */
class AccountsApp : Application(), DIAware {
    val backend: BackendServer = BackendServer.start().also { System.setProperty(BackendHostInterceptor.PROPERTY, it.url) }

    /** Where the screens navigated to, in order ("main tabs", "first sign-in", "welcome", ...). */
    val opened = mutableListOf<String>()

    val users = MemoryUsers()
    val flags = MemoryUserFlags()

    /** An account made on the backend as the app's sign-up makes it. */
    fun register(email: String, password: String, firstName: String = "Ann", lastName: String = "Lee") {
        retrofit(null).create(UserApi::class.java)
            .signUp(co.miteno.miteno.api.dto.user.SignUpRequestBody(email, password, firstName, lastName, "AU"))
            .awaitOrThrow()
    }

    fun stop() {
        System.clearProperty(BackendHostInterceptor.PROPERTY)
        backend.stop()
    }

    private fun retrofit(credentials: UserCredentialsRepository?): Retrofit {
        val client = OkHttpClient.Builder()
        if (credentials != null) client.addInterceptor(APITokenInterceptor(credentials))
        client.addInterceptor(BackendHostInterceptor)
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .client(client.build())
            .baseUrl("https://api.backend.example/api/")
            .build()
    }

    override val di = DI.lazy {
        bind<Context>() with singleton { this@AccountsApp }
        import(WelcomeScreenModule.getModule())
        import(SignInScreenModule.module)
        import(SignUpScreenModule.module)
        import(PreferencesStorageModule.getPreferencesModule())

        bind<Retrofit>() with singleton { retrofit(instance()) }
        bind<Retrofit>("WITHOUT_AUTH") with singleton { retrofit(null) }
        bind<UserGateway>() with singleton { RetrofitUserGateway(instance<Retrofit>().create(UserApi::class.java)) }
        bind<AuthRepository>() with singleton { AuthGateway(instance<Retrofit>("WITHOUT_AUTH").create(UserAuthApi::class.java)) }
        bind<SaveDemoAccount>() with singleton {
            SaveDemoAccount(DemoAccountGateway(instance<Retrofit>("WITHOUT_AUTH").create(DemoAccountApi::class.java)))
        }

        bind<UserSessionRepository>() with singleton { UserSessionRepositoryImpl() }
        bind<UserRepository>() with singleton { users }
        bind<UserStatusStore>() with singleton { flags }
        bind<VehicleRepository>() with singleton { MemoryVehicles() }
        bind<OperationQueue>() with singleton { MemoryOperationQueue() }
        bind<AuthTokenProvider>() with singleton {
            object : AuthTokenProvider {
                override suspend fun getInstallationId() = "installation-1"
                override suspend fun getNotificationsToken() = "push-token-1"
            }
        }
        bind<ResourcesProvider>() with singleton {
            object : ResourcesProvider {
                override fun getString(id: Int, vararg arguments: Any): String = this@AccountsApp.getString(id, *arguments)
                override val fileProviderAuthority = "co.miteno.miteno.files"
                override val appVersionCode = 1L
                override val platformName = "android"
                override val appVersion = "test"
                override fun formatCoordinates(geoPoint: GeoPoint) = "${geoPoint.latitude},${geoPoint.longitude}"
                override val is24HourFormat = true
            }
        }

        bind<ObserveCurrentUser>() with provider { ObserveCurrentUser(instance(), instance()) }
        bind<GetCurrentUserUseCase>() with provider { GetCurrentUserUseCase(instance()) }
        bind<UpdateUserUseCase>() with provider { UpdateUserUseCase(instance()) }
        bind<ForgotPasswordUseCase>() with provider { ForgotPasswordUseCase(instance()) }
        bind<SignOutUseCase>() with provider { SignOutUseCase(instance(), instance(), instance(), emptySet()) }
        bind<SignUp>() with provider { SignUp(instance(), instance()) }
        bind<SignInWithEmail>() with provider {
            val vehicles = instance<VehicleRepository>()
            val observeCurrentUser = instance<ObserveCurrentUser>()
            SignInWithEmail(
                instance(), instance(), instance(), instance(), instance(),
                sync.SyncLocalVehiclesWithRemote(
                    object : VehiclesGateway {
                        override suspend fun getVehicles(userId: String) = emptyList<VehicleDomain>()
                        override suspend fun saveVehicle(vehicleDomain: VehicleDomain) = Unit
                        override suspend fun getBusinessClaim(startFrom: Instant?, endAt: Instant?, vehicles: List<String>) = null
                    },
                    instance(),
                    vehicles,
                ),
                instance(),
                RegisterNotificationsToken(
                    NotificationTokenRepository(instance<Retrofit>().create(NotificationTokenApi::class.java)),
                    instance(), instance(), instance(),
                ),
                emptySet(),
                object : SettingsNavigator {
                    override fun openSettings() = Unit
                    override fun requestPermission() = Unit
                },
                vehicles,
                instance(),
                instance(),
                PushUserProfileToRemoteOrQueue(PushUserProfileToRemote(instance(), observeCurrentUser), observeCurrentUser, instance()),
                object : DeleteVehicleAction {
                    override suspend fun invoke(vehicleId: String) { opened += "bond vehicle $vehicleId" }
                },
            )
        }

        bind<WelcomeActions>() with singleton {
            object : WelcomeActions {
                override fun onAttach(context: Context) { opened += "main tabs" }
                override fun onStart(context: Context) { opened += "sign in" }
                override suspend fun initialize() = Unit
                override fun onStop(context: Context) { opened += "create account" }
            }
        }
        bind<ContextListener>() with singleton {
            object : ContextListener {
                override fun onAttach(context: Context) { opened += "first sign-in" }
                override fun onDetach(context: Context) { opened += "main tabs" }
            }
        }
        bind<ScreenLifecycleListener>() with singleton {
            object : ScreenLifecycleListener {
                override fun attach(context: Context) { opened += "welcome" }
                override fun detach(context: Context) { opened += "add vehicle" }
            }
        }
    }
}

/** The users kept on the device, in memory. */
class MemoryUsers : UserRepository {
    val stored = MutableStateFlow<Map<String, User>>(emptyMap())
    override suspend fun getUser(userId: String) = stored.value[userId]
    override fun getUserOrNull(userId: String) = stored.value[userId]
    override suspend fun observeUser(userId: String): Flow<User?> = stored.map { it[userId] }
    override suspend fun saveUser(userDomain: User) {
        stored.value = stored.value + (userDomain.id to userDomain)
    }
}

/** Each user's set-up flags, in memory. */
class MemoryUserFlags : UserStatusStore {
    val onboarded = mutableSetOf<String>()
    val synced = mutableSetOf<String>()
    override fun isUserSignedIn(userId: String) = userId in onboarded
    override suspend fun setOnboardingCompleted(userId: String, completed: Boolean) {
        if (completed) onboarded += userId else onboarded -= userId
    }
    override suspend fun setConnectionRestore(userId: String, shouldRestoreConnection: Boolean) = Unit
    override fun hasPendingSync(userId: String) = userId in synced
    override suspend fun setSyncCompleted(userId: String, completed: Boolean) {
        if (completed) synced += userId else synced -= userId
    }
}

/** The vehicles kept on the device, in memory. */
class MemoryVehicles : VehicleRepository {
    private val stored = MutableStateFlow<Map<String, VehicleDomain>>(emptyMap())
    override suspend fun getVehicles(userId: String) = stored.value.values.filter { it.userId == userId }
    override suspend fun saveVehicle(vehicleDomain: VehicleDomain) {
        stored.value = stored.value + (vehicleDomain.vehicleId to vehicleDomain)
    }
    override suspend fun observeVehicle(vehicleId: String): Flow<VehicleDomain> = stored.map { it.getValue(vehicleId) }
    override suspend fun updateVehicle(vehicleDomain: VehicleDomain) = saveVehicle(vehicleDomain)
    override suspend fun observeVehicles(userDomain: User): Flow<List<VehicleDomain>> =
        stored.map { all -> all.values.filter { it.userId == userDomain.id } }
    override suspend fun getVehicle(vehicleId: String) = stored.value[vehicleId]
}

/** Keeps what is queued, in memory; nothing runs. */
class MemoryOperationQueue : OperationQueue {
    val queued = mutableListOf<Operation>()
    override suspend fun enqueue(scheduledOperation: Operation) { queued += scheduledOperation }
    override suspend fun getPreparingTripDetailsBatch(): Operation.PutTripDetailsBatch? = null
    override suspend fun cancelByItemId(recordId: String) = Unit
    override fun start() = Unit
    override fun stop() = Unit
}
