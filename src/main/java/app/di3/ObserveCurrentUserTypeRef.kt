package app.di3

import app.user.usecase.ObserveCurrentUser
import app.stub.o_2

/**
 * Fixes o_2's type argument to ObserveCurrentUser; WrapperProvider2 resolves it.
 */
class ObserveCurrentUserTypeRef : o_2<ObserveCurrentUser>()
