/*
 * Publishes internet reachability as a Flow<Boolean> for FeatureEnabledSource. When collected, a
 * callbackFlow registers a ConnectivityManager callback for networks with the internet capability,
 * sends true when a network becomes available and false when one is lost, and unregisters the
 * callback when collection stops. The current state is emitted first, and the stream is debounced
 * so that only values left unchanged for three seconds reach collectors.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.galderix.FeatureEnabledSource
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onStart
import logging.Logger2

class NetworkAvailability(context: Context) : FeatureEnabledSource {
    private val logger = Logger2.withTag("NetworkAvailability")
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The flow is not shared, so each collector registers its own callback; trySend returns a
     * failure instead of suspending inside the system callback.
     */
    private val networkState = callbackFlow {
        val connectivityRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                logger.e("Connected to internet [Available]!")
                trySend(true)
                super.onAvailable(network)
            }

            override fun onLost(network: Network) {
                logger.e("Not connected to internet [Lost]!")
                trySend(false)
                super.onLost(network)
            }
        }

        logger.e("Start monitoring network status!")
        connectivityManager.requestNetwork(connectivityRequest, callback)

        // awaitClose keeps the producer open until the collector cancels; unregistering here pairs
        // with the requestNetwork call above.
        awaitClose {
            logger.e("Stop monitoring network status!")
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
        // Emit the current connection state first, then debounce rapid changes.
        .onStart {
            // A null active network counts as disconnected. With the debounce, a start value of
            // false followed one second later by true delivers only true, about three seconds
            // after the change.
            emit(connectivityManager.activeNetworkInfo?.isConnected == true)
        }.debounce(3.seconds)

    override fun isEnabled(): Flow<Boolean> {
        return networkState
    }
}
