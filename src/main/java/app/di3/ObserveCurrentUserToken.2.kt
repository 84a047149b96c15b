package app.di3

import app.stub.TypeToken
import app.user.usecase.ObserveCurrentUser

/**
 * A named subclass keeps ObserveCurrentUser in its signature despite erasure.
 */
public class ObserveCurrentUserToken : TypeToken<ObserveCurrentUser>()
