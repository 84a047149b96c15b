package app.di3

import app.stub.o_2
import app.repository.UserSessionRepository

/**
 * The type argument is UserSessionRepository, not a time type.
 */
class TimeTypeToken: o_2<UserSessionRepository>()
