package app.di3

import app.repository.UserSessionRepository
import app.stub.o_2

/**
 * Second reference with UserSessionRepository as type argument, alongside
 * UserSessionRepositoryTypeRef.
 */
class UserSessionRepositoryTypeRef2 : o_2<UserSessionRepository>()
