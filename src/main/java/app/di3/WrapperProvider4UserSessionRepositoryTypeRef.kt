package app.di3

import app.repository.UserSessionRepository
import app.stub.o_2

/**
 * WrapperProvider4's own reference; same type argument as UserSessionRepositoryTypeRef.
 */
class WrapperProvider4UserSessionRepositoryTypeRef : o_2<UserSessionRepository>()
