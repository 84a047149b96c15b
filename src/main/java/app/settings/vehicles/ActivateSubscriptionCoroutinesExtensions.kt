/*
 * Activates a vehicle subscription in two ways, each resolving ActivateVehicleSubscription from
 * AppModule's container and passing the vehicle id and adapter serial number to activate. The
 * launched variant runs on GlobalScope, posts an info log entry on success and sends any caught
 * Exception to ErrorLogger. The blocking variant holds the calling thread until activate returns
 * and lets failures reach the caller.
 */
package app.settings.vehicles

import app.concurrent.ErrorLogger
import app.concurrent.LogEntry
import app.concurrent.LogReporter
import app.di.AppModule
import welvaNex.usecase.ActivateVehicleSubscription
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.kodein.di.instance

fun activateSubscription(vehicleId: String, adapterSerialNumber: String): Job {
    // GlobalScope ties the job to no owner, so it keeps running after the caller goes away unless
    // the returned Job is cancelled.
    return GlobalScope.launch {
        val activateVehicleSubscription: ActivateVehicleSubscription by AppModule.getDependencies().instance()
        try {
            activateVehicleSubscription.activate(
                ActivateVehicleSubscription.Param(vehicleId, adapterSerialNumber)
            )

            LogReporter.getInstance().post(
                LogEntry.forAndroid(
                    "activateSubscription success",
                    "info",
                    "DCM"
                )
            )
        } catch (exception: Exception) {
            // The failure is logged and swallowed, so the returned Job still completes normally.
            ErrorLogger.logError("activateSubscription", exception)
        }
    }
}

/**
 * Must not run on a thread that cannot block, since runBlocking waits for activate to finish.
 */
fun activateSubscriptionBlocking(vehicleId: String, adapterSerialNumber: String) {
    runBlocking {
        val activateVehicleSubscription: ActivateVehicleSubscription by AppModule.getDependencies().instance()
        activateVehicleSubscription.activate(
            ActivateVehicleSubscription.Param(vehicleId, adapterSerialNumber)
        )
    }
}
