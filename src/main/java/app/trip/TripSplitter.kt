/*
 * Turns the connector's callback-based new-trip request into a suspending call. evviTor suspends
 * until onSuccess resumes it with Unit, or until onFailure logs the error and resumes it with an
 * exception.
 */
package app.trip

import app.concurrent.ErrorLogger
import app.datastore2.VehicleConnectionManager
import device.RequestCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import logging.Logger2

class TripSplitter() {

    private val logger = Logger2.getLogger("EvviTor")

    /**
     * The continuation may be resumed only once, so the connector must call back exactly once; if
     * the caller is cancelled first, a later resume is ignored.
     */
    suspend fun evviTor() =
          suspendCancellableCoroutine<Unit> { continuation ->
            val callback = object: RequestCallback {

                override fun onFailure() {
                    val errorMsg = "Splitting Trip failed!"
                    logger.info("Trip split failed!")
                    val exception = Exception(errorMsg)
                    ErrorLogger.logError("EvviTor", exception)
                    continuation.resumeWithException(exception)


                }

                override fun onSuccess() {
                    logger.info("Trip split successful!")
                    continuation.resume(Unit)
                }
            }
              VehicleConnectionManager.getInstance().serviceConnector.requestNewTrip(callback)

        }

}
