package app.user.usecase

import app.credentials.UserCredentialsRepository
import app.user.repository.UserRepository
import app.domain.model.UserSession
import app.favourites.data.UserRepository as UserGateway
import logging.Logger2 as AppLogger
import app.repository.UserSessionRepository
import app.session.UserSessionInitializer
import co.miteno.domain.exceptions.NoSavedCredentialsException
import co.miteno.domain.exceptions.NotFoundException
import java.net.UnknownHostException

class SignIn(
    private val userCredentialsRepository: UserCredentialsRepository,
    private val userRepository: UserRepository,
    private val userSessionRepository: UserSessionRepository,
    private val userGateway: UserGateway,
    private val fetchUserProfile: FetchUserProfile,
    private val userSessionInitializers: Set<UserSessionInitializer>,
    private val realmMigrationUserRepository: UserRepository,
) {

    private val logger = AppLogger.forTag("SignIn")

    suspend operator fun invoke() {
        logger.info("Signing in...")

        // Sign-in cannot go ahead without saved credentials.
        val credentials = userCredentialsRepository.loadCredentials() ?: throw NoSavedCredentialsException()

        // Firstly, attempt to retrieve user info from cache
        var isRemoteInfoReceived = false
        // A null from the cache counts as a failure, so the remote lookup runs.
        var userResult = runCatching { userRepository.getUser(credentials.userId) ?: throw NotFoundException() }

        // If cached user info could not be found, then
        // Secondly, attempt to retrieve it from the remote backend
        if (userResult.isFailure) {
            // A gateway exception leaves the result a failure, so the Realm lookup runs next.
            userResult = runCatching { userGateway.getUser(credentials.userId) }.onSuccess { remoteUser ->
                isRemoteInfoReceived = true
                userRepository.saveUser(remoteUser)
            }
        }

        // If user info is absent locally and remotely then
        // Thirdly, attempt to retrieve it from local Realm db
        if (userResult.isFailure) {
            val userOnlyInRealm = realmMigrationUserRepository.getUser(credentials.userId) ?: throw NotFoundException()
            userResult = Result.success(userOnlyInRealm)
        }

        val user = userResult.getOrThrow()

        val installationId = credentials.installationId

        // The session is saved before the profile fetch and the initializers, so it stays saved
        // even if they fail later.
        userSessionRepository.saveSession(UserSession.SignedIn.NormalUser(user.id, installationId))

        runCatching {
            // The fetch is skipped when the user was just loaded remotely. Its failure is only
            // logged.
            if (!isRemoteInfoReceived) fetchUserProfile()
        }.onFailure { error -> logger.warn("User profile not fetched after sign in!", error) }

        userSessionInitializers.forEach {
            try {
                it.initialize(user)
            } catch (e: Exception) {
                // Only UnknownHostException is tolerated, and the loop moves on to the next
                // initializer. Any other exception stops the remaining initializers and
                // propagates.
                when (e) {
                    is UnknownHostException -> logger.error("[${it.javaClass}] initializer failed. No Internet!", e)
                    else -> throw e
                }
            }
        }
    }
}
