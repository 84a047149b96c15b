package app.di

import app.network.ConnectivityTracker
import app.stub.o_2

/**
 * Subclassing keeps the ConnectivityTracker type argument, which a plain instance erases.
 */
class ConnectivityTrackerTypeToken : o_2<ConnectivityTracker>()
