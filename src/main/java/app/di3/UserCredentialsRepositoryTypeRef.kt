package app.di3

import app.credentials.UserCredentialsRepository
import app.stub.o_2

/**
 * Fixes o_2's type argument to UserCredentialsRepository; the subclass keeps it past erasure.
 */
class UserCredentialsRepositoryTypeRef : o_2<UserCredentialsRepository>()
