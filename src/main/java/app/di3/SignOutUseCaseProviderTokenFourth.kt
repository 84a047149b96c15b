package app.di3

import app.session.UserSessionInitializer
import app.stub.o_2

/**
 * The type argument keeps Set<UserSessionInitializer>, which the class literal Set::class.java
 * alone erases.
 */
class SignOutUseCaseProviderTokenFourth : o_2<Set<UserSessionInitializer>>()
