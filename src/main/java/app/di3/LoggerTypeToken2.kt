package app.di3

import elriro.ObserveNetworkAvailability
import app.stub.TypeToken

/**
 * Fixes ObserveNetworkAvailability as TypeToken's type argument; declares nothing else.
 */
class LoggerTypeToken2 : TypeToken<ObserveNetworkAvailability>()
