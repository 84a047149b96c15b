/*
 * Captures ConnectivityTracker itself, unlike the Context token its factory reads.
 */
package app.di

import app.network.ConnectivityTracker
import app.stub.TypeToken

class ConnectivityTrackerTypeToken : TypeToken<ConnectivityTracker>()
