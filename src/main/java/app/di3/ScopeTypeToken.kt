/*
 * Carries ObserveNetworkAvailability, not a scope, for CoroutineServiceProvider's third lookup.
 */
package app.di3

import app.stub.TypeToken
import elriro.ObserveNetworkAvailability

class ScopeTypeToken: TypeToken<ObserveNetworkAvailability>()
