package app.di3

import elriro.ObserveNetworkAvailability
import app.stub.o_2

/**
 * Fixes ObserveNetworkAvailability as o_2's type argument; declares nothing else.
 */
class LoggerTypeToken2 : o_2<ObserveNetworkAvailability>()
