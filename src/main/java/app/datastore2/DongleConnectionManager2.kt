/*
 * Gives blocking, non-suspending access to stored pairing and connection state and to the stored
 * RalleTra record, and runs a background scan for a nearby device. Most methods wrap one suspend
 * use case in runBlocking, so the caller's thread waits for the result. Scanning and
 * connection-state observation instead run in two separate scopes on the Default dispatcher and
 * hand their results to callbacks on the Main dispatcher. The RalleTra update methods share one
 * pattern: copy the record with new fields, save it through the update use case, and return the
 * saved value, or null when no record was given.
 */
package app.datastore2

import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.ble.callbacks.ResultCallback
import app.connection.IsAbortConnectToPeripheral
import app.connection.usecases.GetConnectionValue
import app.connection.usecases.ObserveConnection
import app.connection.usecases.SaveConnection
import app.connection2.ConnectionStateFetcher
import app.connection2.ConnectionStateUpdater
import kotlinx.datetime.Instant
import app.domain.model.RalleTra
import app.ble3.IsBleUnavailableUseCase
import app.nearby.association.AssociateNearbyDeviceUseCase
import app.ralletra.DeleteRalleTra
import app.ralletra.SaveRalleTraAsVehicle
import app.ralletra.UpdateRalleTra
import app.repository2.RealmVehiclesRepository
import app.vehicle2.VehicleDomain
import app.vehicle3.Vehicle2
import app.vehicles.mapping.RalleTraToVehicleMapper
import ble.pairing.AuthMode
import ble.pairing.BleState
import ble.pairing.FlowStage
import ble.pairing.PairingStatus
import connection2.FetchConnectionStateUseCase
import connection2.SaveConnectionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import outcome.data
import outcome.hasData
import usecase.connection.GetConnectionStateUseCase
import usecase.connection.SaveConnectionStateUseCase
import app.responses.StatusPacket
import java.util.Date

class DongleConnectionManager2(
    private val getSetupStatusUseCase: GetConnectionStateUseCase,
    private val updateSetupStatusUseCase: SaveConnectionStateUseCase,
    private val updateConnectionStateUseCase: SaveConnection,
    private val getConnectionStateUseCase: GetConnectionValue,
    private val observeConnectionState: ObserveConnection,
    private val updateDeviceModeUseCase: ConnectionStateUpdater,
    private val getDeviceModeUseCase: ConnectionStateFetcher,
    private val getSubscribeModeUseCase: FetchConnectionStateUseCase,
    private val updateSubscribeModeUseCase: SaveConnectionUseCase,
    private val associateAnyNearbyGOFDeviceUseCase: AssociateNearbyDeviceUseCase,
    private val isAbortConnectToPeripheralUseCase: IsAbortConnectToPeripheral,
    private val isBLEUnavailableUseCase: IsBleUnavailableUseCase,
    private val updateRalleTraUseCase: UpdateRalleTra,
    private val saveRalleTraAsVehicleUseCase: SaveRalleTraAsVehicle,
    private val realmVehiclesRepository: RealmVehiclesRepository,
    private val deleteRalleTraUseCase: DeleteRalleTra,
    private val ralleTraToVehicleDomain: RalleTraToVehicleMapper,
) {

    /**
     * Parent job of the collectors launched by initObservers, kept apart from scanJob so that
     * cancelling a scan leaves the observers running.
     */
    private val observerJob = Job()
    private val observerScope = CoroutineScope(Dispatchers.Default + observerJob)

    /**
     * Parent job of scan coroutines; scanForPeripherals cancels only its children, not the job
     * itself, so scanScope stays usable for the next launch.
     */
    private val scanJob = Job()
    private val scanScope = CoroutineScope(Dispatchers.Default + scanJob)

    // Retries every 10 seconds until a nearby device is associated.
    private suspend fun ongoingScan(scope: CoroutineScope, scanCallback: ResultCallback) {
        // Each round, including every retry, first checks abort and BLE availability; if either is
        // true the loop ends quietly and the callback is never called.
        if(isAbortConnectToPeripheralUseCase(Unit)) return
        if(isBLEUnavailableUseCase(Unit)) return

        // hasData decides success; the result is delivered in a Main-dispatcher child of the scan
        // coroutine, so cancelling the scan also cancels a pending delivery, and a null data value
        // delivers nothing.
        val device = associateAnyNearbyGOFDeviceUseCase(Unit)
        if (device.hasData()) {
            scope.launch(Dispatchers.Main) {
                device.data()?.let { scanCallback.onResult(it) }
            }
        } else {
            // The retry is a plain recursive suspend call after a 10000 ms delay; the delay is a
            // cancellation point, so a newer scanForPeripherals call stops a waiting round here.
            delay(10000)
            ongoingScan(scope, scanCallback)
        }
    }

    /**
     * Lets non-coroutine callers use the suspend mapper by blocking until the mapping completes.
     */
    fun ralleTraAsVehicleDomain(ralleTra: RalleTra): VehicleDomain {
        return runBlocking {
            ralleTraToVehicleDomain(ralleTra)
        }
    }

    fun scanForPeripherals(callback: ResultCallback) {
        // Cancelling earlier children first means a second call replaces the running scan loop
        // instead of adding a parallel one.
        scanJob.cancelChildren()
        scanScope.launch {
            ongoingScan(this, callback)
        }
    }

    /**
     * Like the other setters below, this returns only after the suspend save completes, because
     * runBlocking waits for it.
     */
    fun updateConnectionState(connectionState: BleState) {
        runBlocking {
            updateConnectionStateUseCase.saveConnection(connectionState)
        }
    }

    fun updateDeviceMode(deviceMode: FlowStage) {
        runBlocking {
            updateDeviceModeUseCase(deviceMode)
        }
    }

    /**
     * Maps fields of the status packet onto the OBD profile fields of a copy of ralleTra, leaves
     * all other fields unchanged, and returns whatever the update use case returns.
     */
    fun updateRalleTraConfig(
        ralleTra: RalleTra?,
        vehicleOBDProfilePacket: StatusPacket,
        dtcUpdateDate: Date?
    ): RalleTra? =
        ralleTra?.let {
            // This return exits the whole function with the saved result. A null ralleTra
            // returns null and saves nothing.
            return runBlocking {
                updateRalleTraUseCase.invoke(
                    params = ralleTra.copy(
                        vin = vehicleOBDProfilePacket.plateNumber,                        // plateNumber -> vin
                        ecuCount = vehicleOBDProfilePacket.flags,                             // flags -> ecuCount
                        rpmECUCount = vehicleOBDProfilePacket.clutch,                         // clutch -> rpmECUCount
                        vehicleSpeedSensorECUCount = vehicleOBDProfilePacket.throttle,        // throttle -> vehicleSpeedSensorECUCount
                        massAirPressureECUCount = vehicleOBDProfilePacket.gear,               // gear -> massAirPressureECUCount
                        massAirFlowECUCount = vehicleOBDProfilePacket.brake,                  // brake -> massAirFlowECUCount
                        commandEquivalenceRatioECUCount = vehicleOBDProfilePacket.temperature, // temperature -> commandEquivalenceRatioECUCount
                        throttlePositionECUCount = vehicleOBDProfilePacket.fuelLevel,         // fuelLevel -> throttlePositionECUCount
                        dtcUpdateDate = dtcUpdateDate?.time?.let {
                            // Date.time is milliseconds since the epoch, so a Date of 1500 ms
                            // becomes the Instant 1.5 seconds after the epoch; a null
                            // dtcUpdateDate stores null rather than keeping the old value.
                            Instant.fromEpochMilliseconds(
                                it
                            )
                        },                          // dtcUpdateDate -> dtcUpdateDate
                        obdProtocol = vehicleOBDProfilePacket.signalStrength,                      // signalStrength -> obdProtocol
                        obdConnectionDetails = vehicleOBDProfilePacket.gpsQuality,                  // gpsQuality -> obdConnectionDetails
                        supportedPIDs = vehicleOBDProfilePacket.supportedPIDs.toList()
                    )
                )
            }
        }

    /**
     * Same save-and-return pattern as updateRalleTraConfig, changing only firmwareVersion; the
     * return inside let exits the function, and a null ralleTra yields null without saving.
     */
    fun updateRalleTraFirmware(ralleTra: RalleTra?, firmwareVersion: String): RalleTra? =
        ralleTra?.let {
            return runBlocking {
                updateRalleTraUseCase.invoke(
                    params = ralleTra.copy(
                        firmwareVersion = firmwareVersion
                    )
                )
            }
        }

    /**
     * Changes only peripheralUUID; a null ralleTra returns null and nothing is saved.
     */
    fun updateRalleTraPeripheralUUID(ralleTra: RalleTra?, peripheralUUID: String): RalleTra? =
        ralleTra?.let {
            return runBlocking {
                updateRalleTraUseCase.invoke(
                    params = ralleTra.copy(peripheralUUID = peripheralUUID)
                )
            }
        }

    fun setSetupStatus(code: PairingStatus) {
        runBlocking {
            updateSetupStatusUseCase.saveConnectionState(code)
        }
    }

    fun setSubscribeMode(subscribeMode: AuthMode) {
        runBlocking {
            updateSubscribeModeUseCase.saveConnection(subscribeMode)
        }
    }

    /**
     * Each call launches one more collector, so calling it twice delivers every state change to
     * dcm twice; each value is forwarded in its own Main-dispatcher coroutine, so the collector
     * does not wait for the handler to finish.
     */
    fun initObservers(dcm: VehicleConnectionManager) {
        observerScope.launch {
            observeConnectionState.observeConnection(Unit).collect { newConnectionState ->
                launch(Dispatchers.Main) {
                    dcm.onConnectionStateChanged(newConnectionState)
                }
            }
        }
    }

    fun startCompanionDeviceObserving(context: Context, deviceAddress: String) {
        // Below Android 12 (API 31), or without the companion device setup feature, this does
        // nothing, because startObservingDevicePresence needs that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP)
        ) {
            val cdm by lazy { context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager }
            cdm.startObservingDevicePresence(deviceAddress)
        }
    }

    /**
     * Two steps run in one blocking call: save the record as a vehicle, then read that vehicle
     * back by the returned vehicleId, so the caller gets the repository's stored Vehicle2; a null
     * ralleTra skips both steps.
     */
    fun saveRalleTraAsVehicle(ralleTra: RalleTra?): Vehicle2? =
        ralleTra?.let {
            runBlocking {
                realmVehiclesRepository.findVehicleByIdIn(
                    saveRalleTraAsVehicleUseCase(params = ralleTra).vehicleId
                )
            }
        }

    /**
     * Blocks until the stored RalleTra has been deleted.
     */
    fun deleteRalleTra() {
        runBlocking {
            deleteRalleTraUseCase()
        }
    }

    /**
     * This getter and those below block the calling thread until their use case returns the stored
     * value.
     */
    fun getConnectionState(): BleState {
        return runBlocking {
            getConnectionStateUseCase.fetchConnection(Unit)
        }
    }

    fun getDeviceMode(): FlowStage {
        return runBlocking {
            getDeviceModeUseCase(Unit)
        }
    }

    fun getSetupStatus(): PairingStatus {
        return runBlocking {
            getSetupStatusUseCase.getConnectionState(Unit)
        }
    }

    fun getSubscribeMode(): AuthMode {
        return runBlocking {
            getSubscribeModeUseCase.fetchConnectionState(Unit)
        }
    }

    fun isConnectionActive(): Boolean {
        return runBlocking {
            isAbortConnectToPeripheralUseCase(Unit)
        }
    }

    fun isBLEUnavailable(): Boolean {
        return runBlocking {
            isBLEUnavailableUseCase(Unit)
        }
    }
}
