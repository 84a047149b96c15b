package app.di3

import app.credentials.UserCredentialsRepository
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to UserCredentialsRepository; the subclass keeps it past erasure.
 */
class UserCredentialsRepositoryTypeRef : TypeToken<UserCredentialsRepository>()
