package app.di

import app.session.UserSessionInitializer
import app.stub.o_2

/**
 * Subclassing keeps the UserSessionInitializer type argument, which a plain instance would erase.
 */
class UserSessionInitializerTypeToken : o_2<UserSessionInitializer>()
