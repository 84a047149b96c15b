package app.di3

import app.stub.o_2
import app.user.repository.UserRepository

/**
 * Carries UserRepository as its superclass type argument, for ServiceProviderV0.
 */
internal class TypeTokenV0A : o_2<UserRepository>()
