package app.di3

import app.stub.o_2
import app.user.usecase.ObserveCurrentUser

/**
 * The type argument is ObserveCurrentUser, not a connection type.
 */
class ConnectionTypeToken: o_2<ObserveCurrentUser>()
