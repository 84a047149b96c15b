package app.di3

import app.stub.o_2
import elriro.ObserveNetworkAvailability

/**
 * The type argument is ObserveNetworkAvailability, not a scope.
 */
class ScopeTypeToken: o_2<ObserveNetworkAvailability>()
