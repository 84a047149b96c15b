package app.di3

import app.credentials.UserCredentialsRepository
import app.stub.o_2

/**
 * This is the first key for SignOutUseCaseProvider and fixes UserCredentialsRepository as the
 * argument.
 */
class SignOutUseCaseProviderTokenFirst : o_2<UserCredentialsRepository>()
