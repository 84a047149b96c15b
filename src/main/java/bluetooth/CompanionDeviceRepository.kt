/*
 * Finds a BLE device that offers a given service UUID by running the platform companion-device
 * association, and hands the UI steps to whoever consumes its event channel. findDeviceByService
 * picks a path by SDK level. Up to S_V2 it associates directly. On newer releases it first sends
 * IsSilentScanning, and when the answer is true it requires a plain scan hit from BleScanner
 * before associating. Association sends DeviceManagerAssociate, and its onDeviceFound sends
 * StartIntentSenderForResult so the consumer can show the chooser and report the result. Each
 * outcome resumes a suspended continuation with a BLEDevice or null, within 30-second timeouts.
 */
package bluetooth

import android.app.Activity
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.ParcelUuid
import app.events.Event
import app.events.EventSourceBase
import app.extensions.resumeSafely
import ble.BLEDevice
import ble.gatt.BleDeviceFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2

/**
 * The BleScanner is used only for the pre-association scan on the silent-scanning path.
 */
class CompanionDeviceRepository(private val rxBLEDeviceRepository: BleScanner) :
    EventSourceBase<Event>(), BleDeviceFinder {

    /**
     * Requests sent over events to the consumer, each carrying a callback that the consumer must
     * invoke for the waiting coroutine to continue.
     */
    sealed class DeviceManagerAction : Event {
        /**
         * The Boolean answer picks the path: false associates at once, true scans first.
         */
        data class IsSilentScanning(val isSilentScanningCallback: (Boolean) -> Unit) :
            DeviceManagerAction()

        /**
         * The callback's onDeviceFound and onFailure are what end the association wait, so a
         * consumer that never uses it leaves the caller waiting until the timeout.
         */
        data class DeviceManagerAssociate(
            val associationRequest: AssociationRequest,
            val callback: CompanionDeviceManager.Callback
        ) : DeviceManagerAction()

        /**
         * The chooserLauncher comes from onDeviceFound; the result code and Intent passed back
         * decide which device, if any, is returned.
         */
        data class StartIntentSenderForResult(
            val chooserLauncher: IntentSender,
            val onActivityResultCallback: (resultCode: Int, data: Intent?) -> Unit,
        ) : DeviceManagerAction()

        class GetAssociations protected constructor() : DeviceManagerAction() {
            var getAssociationsCallback: ((List<String>) -> Unit)? = null
                private set

            /**
             * Equality and toString depend only on the callback, so two instances with the same
             * callback compare equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GetAssociations) return false
                return getAssociationsCallback == other.getAssociationsCallback
            }

            override fun hashCode(): Int = getAssociationsCallback!!.hashCode()

            override fun toString(): String =
                "GetAssociations(getAssociationsCallback=$getAssociationsCallback)"
        }
    }

    /**
     * Returns the device the user picked in the companion chooser, or null on refusal, failure, no
     * scan hit or timeout.
     */
    override suspend fun findDeviceByService(supportedService: String): BLEDevice? {
        // S_V2 is API level 32, so releases up to it never ask the consumer about silent scanning.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            return companionDeviceAssociateAnyNearbyCompatibleDevice(supportedService)
        } else {
            // This 30000 ms limit covers the question, any scan and the nested association, so the
            // inner 30-second limit cannot stretch the total past it.
            withTimeoutOrNull(30000) {
                suspendCancellableCoroutine { continuation ->
                    CoroutineScope(continuation.context).launch {
                        // send suspends until the consumer takes the question, so it is not
                        // dropped when the consumer is not yet waiting on the channel.
                        events.send(
                            DeviceManagerAction.IsSilentScanning() { isSilentScanning ->
                                CoroutineScope(continuation.context).launch {
                                    // Not silent: associate straight away, with no prior scan.
                                    if (!isSilentScanning) {
                                        continuation.resumeSafely(
                                            companionDeviceAssociateAnyNearbyCompatibleDevice(
                                                supportedService
                                            )
                                        )
                                    } else {
                                        // Silent path: when the plain scan finds nothing, the
                                        // result is null and no association is attempted.
                                        Logger2.shared.log("CompanionDeviceManager perform silent scanning")
                                        // A device must be found by a plain scan before the companion association is started
                                        rxBLEDeviceRepository.findDeviceByService(supportedService)
                                            ?.let {
                                                continuation.resumeSafely(
                                                    companionDeviceAssociateAnyNearbyCompatibleDevice(
                                                        supportedService
                                                    )
                                                )
                                            }
                                            ?: continuation.resumeSafely(null)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a single-device association request filtered on the service UUID and suspends until
     * the chooser result, onFailure or 30 seconds.
     */
    private suspend fun companionDeviceAssociateAnyNearbyCompatibleDevice(supportedService: String): BLEDevice? {
        Logger2.shared.log("CompanionDeviceManager associateAnyNearbyCompatibleDevice")
        // ParcelUuid.fromString throws IllegalArgumentException when supportedService is not a
        // UUID string, and that exception reaches the caller before any event is sent.
        val deviceFilter: BluetoothLeDeviceFilter = BluetoothLeDeviceFilter.Builder()
            .setScanFilter(
                ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid.fromString(supportedService))
                    .build()
            )
            .build()

        // setSingleDevice(true) asks the platform for a single matching device rather than a list.
        val pairingRequest: AssociationRequest = AssociationRequest.Builder()
            .addDeviceFilter(deviceFilter)
            .setSingleDevice(true)
            .build()

        return withTimeoutOrNull(30000) {
            suspendCancellableCoroutine { continuation ->
                CoroutineScope(continuation.context).launch {
                    // The callback is the only link from the platform back to this continuation.
                    val callback = object : CompanionDeviceManager.Callback() {
                        override fun onDeviceFound(chooserLauncher: IntentSender) {
                            Logger2.shared.tag("MITENODeviceSDK").write("CompanionDeviceManager onDeviceFound")
                            // A new coroutine is launched because send suspends and onDeviceFound
                            // is not a suspend function.
                            CoroutineScope(continuation.context).launch {
                                events.send(
                                    DeviceManagerAction.StartIntentSenderForResult(
                                        chooserLauncher,
                                        onActivityResultCallback = { resultCode, data ->
                                            if (resultCode == Activity.RESULT_OK) {
                                                // With a BLE device filter, EXTRA_DEVICE is read as
                                                // a ScanResult; a null Intent gives null.
                                                val deviceToPair: ScanResult? =
                                                    data?.getParcelableExtra(
                                                        CompanionDeviceManager.EXTRA_DEVICE
                                                    )

                                                // Only the address is kept. For example, a selected
                                                // device with address AA:BB:CC:DD:EE:FF returns
                                                // BLEDevice("AA:BB:CC:DD:EE:FF").
                                                deviceToPair?.device?.let {
                                                    continuation.resumeSafely(BLEDevice(it.address))
                                                }
                                                    ?: continuation.resumeSafely(null)
                                            } else {
                                                // Any result code other than RESULT_OK, such as a
                                                // cancelled chooser, returns null.
                                                continuation.resumeSafely(null)
                                            }
                                        }
                                    )
                                )
                            }
                        }

                        // The error text is only logged, so callers see the same null as for a
                        // cancel.
                        override fun onFailure(error: CharSequence?) {
                            Logger2.shared.tag("MITENODeviceSDK").write("CompanionDeviceManager onFailure $error")
                            continuation.resumeSafely(null)
                        }

                    }

                    // This runs from the screen's answer to IsSilentScanning, often before the
                    // screen is back to waiting on the channel: send waits for it, where trySend
                    // dropped the request and the scan ended with no device.
                    events.send(
                        DeviceManagerAction.DeviceManagerAssociate(
                            associationRequest = pairingRequest,
                            callback = callback
                        )
                    )
                }
            }
        }
    }

    companion object
}
