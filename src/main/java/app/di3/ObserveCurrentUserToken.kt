package app.di3

import app.user.usecase.ObserveCurrentUser
import app.stub.TypeToken

/**
 * The supertype argument ObserveCurrentUser is recorded in this class's generic signature.
 * A named subclass keeps ObserveCurrentUser in its signature despite erasure.
 */
class ObserveCurrentUserToken : TypeToken<ObserveCurrentUser>()
