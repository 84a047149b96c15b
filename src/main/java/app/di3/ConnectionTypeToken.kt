/*
 * Carries ObserveCurrentUser as TypeToken's argument; DatabaseProvider uses it for a lookup.
 */
package app.di3

import app.stub.TypeToken
import app.user.usecase.ObserveCurrentUser

class ConnectionTypeToken: TypeToken<ObserveCurrentUser>()
