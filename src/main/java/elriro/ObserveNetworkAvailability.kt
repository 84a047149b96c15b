/*
 * Exposes the network availability source's enabled flag as a Boolean flow.
 */
package elriro

import app.galderix.FeatureEnabledSource
import kotlinx.coroutines.flow.Flow

class ObserveNetworkAvailability(private val networkAvailability: FeatureEnabledSource) {
    fun observe(): Flow<Boolean> = networkAvailability.isEnabled()
}
