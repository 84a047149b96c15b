/*
 * Signs a user in with email and password, stores the resulting credentials, user and session
 * locally, and finishes per-user setup. The single invoke runs its steps in a fixed order: remote
 * sign-in, saving credentials, fetching and saving the user, saving the credentials again with the
 * installation id, saving the session, and registering the notification token. When hasPendingSync
 * returns false, it then runs a vehicle setup branch that ends in setSetupCompleteFlags. Last,
 * every session initializer receives the fetched user.
 */
package co.miteno.domain.usecase.user

import co.miteno.domain.exceptions.NotLoggedInException
import co.miteno.domain.exceptions.OperationNotAllowedForDemoUserException
import app.credentials.UserCredentialsRepository
import app.favourites.data.AuthRepository
import app.favourites.data.UserRepository as UserGateway
import app.session.UserSessionInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import auth.tokens.AuthTokenProvider
import app.user.User
import app.notifications2.RegisterNotificationsToken
import user.settings.UserStatusStore
import app.galderix.SettingsNavigator
import app.repository.UserSessionRepository
import app.domain.model.UserSession
import sync.SyncLocalVehiclesWithRemote
import app.user.usecase.DeleteVehicleAction
import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.user.usecase.UpdateUserUseCase
import app.user.repository.UserRepository
import app.vehicle.repository.VehicleRepository

class SignInWithEmail(
    private val userCredentialsRepository: UserCredentialsRepository,
    private val cloudMessagingRepository: AuthTokenProvider,
    private val userSessionRepository: UserSessionRepository,
    private val userGateway: UserGateway,
    private val authGateway: AuthRepository,
    private val syncLocalVehiclesWithRemote: SyncLocalVehiclesWithRemote,
    private val userRepository: UserRepository,
    private val registerNotificationsToken: RegisterNotificationsToken,
    private val userSessionInitializers: Set<UserSessionInitializer>,
    private val pushNotifications: SettingsNavigator,
    private val vehiclesRepository: VehicleRepository,
    private val userPropertiesRepository: UserStatusStore,
    private val updateUser: UpdateUserUseCase,
    private val pushUserProfileToRemoteOrQueue: PushUserProfileToRemoteOrQueue,
    private val dongleConnectionManagerHelpers: DeleteVehicleAction
) {

    /**
     * Email and password are passed unchanged to authGateway.signIn.
     */
    data class Params(val email: String, val password: String)

    /**
     * The annotation only declares these exceptions to Java callers. An exception from any step
     * ends the sequence, and the saves made before it stay in place.
     */
    @Throws(NotLoggedInException::class, OperationNotAllowedForDemoUserException::class)
    suspend operator fun invoke(params: Params) {
        /**
         * The returned credentials supply the userId that is used to fetch the user profile.
         */
        val credentials = withContext(Dispatchers.IO) {
            authGateway.signIn(params.email, params.password)
        }
        pushNotifications.requestPermission()
        /**
         * This first save stores the credentials as returned, before the installation id is known;
         * they are overwritten a few lines below.
         */
        userCredentialsRepository.saveCredentials(userCredentials = credentials)
        val userDomain = withContext(Dispatchers.IO) {
            userGateway.getUser(credentials.userId)
        }
        userRepository.saveUser(userDomain)
        val userId = userDomain.id
        val installationId = cloudMessagingRepository.getInstallationId()
        // Kept with the credentials, so the session a later start restores from them signs this
        // installation out of the backend too (the login answer has no installation id).
        userCredentialsRepository.saveCredentials(credentials.copy(installationId = installationId))
        userSessionRepository.saveSession(
            UserSession.SignedIn.NormalUser(
                userId = userId,
                installationId = installationId
            )
        )

        registerNotificationsToken()

        /**
         * The value is read on the Main dispatcher, and the vehicle setup branch below runs only
         * when it is false.
         */
        val setupComplete = withContext(Dispatchers.Main) {
            userPropertiesRepository.hasPendingSync(userId)
        }

        if (!setupComplete) {
            syncLocalVehiclesWithRemote()
            val ralleTraId = userDomain.ralleTraId
            // With no ralleTraId, the first vehicle that is active and has a non-null pin is
            // chosen. For example, with vehicles [inactive with pin, active without pin, active
            // with pin], the third is picked. If none matches, no flags are set.
            if (ralleTraId == null) {
                val vehicles = vehiclesRepository.getVehicles(userId)
                val vehicle = vehicles.firstOrNull { it.active && it.pin != null }
                if (vehicle != null) {
                    // The bonded vehicle is stored locally first, then pushed to the remote or
                    // queued.
                    updateUser.updateUser(userDomain.copy(bondedVehicleId = vehicle.vehicleId))
                    pushUserProfileToRemoteOrQueue()
                    dongleConnectionManagerHelpers(vehicle.vehicleId)
                    setSetupCompleteFlags(userDomain)
                }
            } else { // the user already carries a vehicle id, so use it directly
                dongleConnectionManagerHelpers(ralleTraId)
                setSetupCompleteFlags(userDomain)
            }
        }

        /**
         * Each initializer gets the user as fetched, not the copy carrying bondedVehicleId.
         */
        userSessionInitializers.forEach { initializer ->
            initializer.initialize(userDomain)
        }
    }

    /**
     * Both flags are set to true for the user's id, one after the other.
     */
    private suspend fun setSetupCompleteFlags(userDomain: User) {
        val userId = userDomain.id
        userPropertiesRepository.setSyncCompleted(userId, true)
        userPropertiesRepository.setConnectionRestore(userId, true)
    }
}
