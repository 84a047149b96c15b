package app.di3

import app.repository.UserSessionRepository
import app.stub.o_2

/**
 * This is the second key for SignOutUseCaseProvider and binds UserSessionRepository as the type
 * argument.
 */
class SignOutUseCaseProviderTokenSecond : o_2<UserSessionRepository>()
