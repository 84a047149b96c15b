package app.di

import app.repository.UserSessionRepository
import app.stub.TypeToken

/**
 * Type token for UserSessionRepository.
 */
internal class UserSessionRepositoryTypeToken : TypeToken<UserSessionRepository>()
