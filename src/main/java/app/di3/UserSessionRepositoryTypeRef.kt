package app.di3

import app.repository.UserSessionRepository
import app.stub.o_2

/**
 * Same type argument as UserSessionRepositoryTypeRef2 and
 * WrapperProvider4UserSessionRepositoryTypeRef.
 */
class UserSessionRepositoryTypeRef : o_2<UserSessionRepository>()
