package app.di3

import app.user.usecase.ObserveCurrentUser
import app.stub.o_2

/**
 * Carries ObserveCurrentUser as its superclass type argument, for ServiceProviderV0.
 */
internal class TypeTokenV0B : o_2<ObserveCurrentUser>()
