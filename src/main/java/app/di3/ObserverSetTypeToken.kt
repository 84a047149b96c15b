/*
 * Carries Set<UserSessionInitializer>, the same argument as SetTypeToken, for the initializer set.
 */
package app.di3

import app.stub.TypeToken
import app.session.UserSessionInitializer

class ObserverSetTypeToken: TypeToken<Set<UserSessionInitializer>>()
