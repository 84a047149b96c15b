package app.di3

import app.repository.UserSessionRepositoryImpl
import app.stub.o_2

/**
 * This key names the concrete UserSessionRepositoryImpl, not the UserSessionRepository interface
 * type.
 */
class UserSessionRepositoryImplToken : o_2<UserSessionRepositoryImpl>()
