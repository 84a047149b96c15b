/*
 * Records ObserveCurrentUser for PairDependencyProvider's second lookup and must match that cast.
 */
package app.di3

import app.user.usecase.ObserveCurrentUser
import app.stub.TypeToken

class PairDependencyProviderTokenB : TypeToken<ObserveCurrentUser>()
