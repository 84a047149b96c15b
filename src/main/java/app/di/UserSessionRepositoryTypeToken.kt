package app.di

import app.repository.UserSessionRepository
import app.stub.o_2

/**
 * Type token for UserSessionRepository.
 */
internal class UserSessionRepositoryTypeToken : o_2<UserSessionRepository>()
