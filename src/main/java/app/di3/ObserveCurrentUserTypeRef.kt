package app.di3

import app.user.usecase.ObserveCurrentUser
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to ObserveCurrentUser; WrapperProvider2 resolves it.
 */
class ObserveCurrentUserTypeRef : TypeToken<ObserveCurrentUser>()
