/*
 * Captures UserSessionInitializer as the type argument of its TypeToken supertype.
 */
package app.di

import app.session.UserSessionInitializer
import app.stub.TypeToken

class UserSessionInitializerTypeToken : TypeToken<UserSessionInitializer>()
