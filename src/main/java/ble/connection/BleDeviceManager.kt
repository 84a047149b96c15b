/*
 * Bonds with, connects to, discovers services on and writes characteristics to BLE devices through
 * an RxAndroidBle client, turning Rx streams into suspend functions. connect only handles bonding:
 * it blocks on a Completable that is driven by bond-state broadcasts. connectDevice subscribes to
 * a connection stream and stores the live RxBleConnection for each device. discoverServices and
 * writeCharacteristic look that connection up and throw DeviceNotConnected without it, so
 * connectDevice must succeed first. A connection error, or a call to clearConnection, drops the
 * stored connection and disposes that device's subscription.
 */
package ble.connection

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.bluetooth.gatt.fromService
import app.extensions.resumeSafely
import app.extensions.resumeSafelyWithException
import app.task.TaskCancelHelper
import ble.BLEDevice
import ble.BLEService
import ble.gatt.BleGattController
import co.miteno.gofardevice.repository.ble.DeviceNotConnected
import co.miteno.gofardevice.repository.ble.PairingAndBondingFailedException
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2 as Logger
import java.util.UUID
import java.util.concurrent.TimeUnit

class BleDeviceManager(
    private val rxBleClient: RxBleClient,
    private val context: Context,
) : BleGattController {
    /**
     * Holds each device's connection subscription; disposing a holder ends that device's
     * connection stream.
     */
    private val disposables = HashMap<BLEDevice, CompositeDisposable>()
    /**
     * Filled by connectDevice's success callback and emptied by clearConnection; getConnection
     * reads only this map.
     */
    private val connections = HashMap<BLEDevice, RxBleConnection>()

    /**
     * Blocks the calling thread until bonding ends; an error emitted by the Completable, such as
     * the bond falling back to none, is rethrown by blockingAwait.
     */
    override suspend fun connect(bleDevice: BLEDevice, withTimeout: Boolean) {
        val rxBleDevice = getRxBleDevice(bleDevice = bleDevice)

        val observable = BondingHelper.bondCompletable(context = context, rxBleDevice = rxBleDevice)

        // wait till the bonding finishes before continuing
        if (withTimeout) {
            // blockingAwait returns false when 35 seconds pass without completion, which becomes a
            // pairing failure; without a timeout the wait below has no limit.
            if (!observable.blockingAwait(35, TimeUnit.SECONDS)) {
                throw PairingAndBondingFailedException()
            }
        } else {
            observable.blockingAwait()
        }

    }

    override suspend fun discoverServices(bleDevice: BLEDevice): List<BLEService> {
        // Blocks until discovery finishes; each GATT service is then mapped to a BLEService by
        // fromService.
        val rxBleServices = getConnection(bleDevice = bleDevice).discoverServices().blockingGet()

        return rxBleServices.bluetoothGattServices.map { service ->
            service.fromService()
        }
    }

    /**
     * Also called from connectDevice's error callback; afterwards getConnection throws
     * DeviceNotConnected for this device until connectDevice succeeds again.
     */
    override fun clearConnection(bleDevice: BLEDevice) {
        connections.remove(bleDevice)
        TaskCancelHelper.cancelIfActive(disposable = disposables[bleDevice])
        disposables.remove(bleDevice)
    }

    override suspend fun connectDevice(bleDevice: BLEDevice, withTimeout: Boolean) {

        // Suspends until the first connection is emitted or the stream fails; the subscription
        // stays open after resuming, so a later disconnect still reaches the error callback and
        // clears state.
        return suspendCancellableCoroutine { continuation ->

            // auto connect is used when no timeout is requested
            val connectObservable = getRxBleDevice(bleDevice = bleDevice).establishConnection(!withTimeout)

            // cancel the previous disposables in case they are still active, so the device is free
            // before the new connection is established
            disposables[bleDevice]?.let(TaskCancelHelper::cancelIfActive)
            // The old holder was disposed just above so that only one subscription per device
            // stays live.
            val disposable: Disposable = connectObservable.subscribe({ rxConnection ->
                Logger.tag("ExampleDeviceSDK")
                    .log("rxBle connected")
                connections[bleDevice] = rxConnection
                continuation.resumeSafely(Unit)
            }, { throwable ->

                Logger.tag(tag = "ExampleDeviceSDK")
                    .log("rxBle disconnected")

                // Clearing comes before the error is mapped, so any later call on this device
                // fails fast with DeviceNotConnected.
                clearConnection(bleDevice = bleDevice)

                // Renames RxAndroidBle exceptions to the repository's exception types with the
                // same simple names; any other throwable passes through unchanged.
                when (throwable) {

                    is com.polidea.rxandroidble2.exceptions.BleDisconnectedException -> continuation.resumeSafelyWithException(
                        co.miteno.gofardevice.repository.ble.BleDisconnectedException()
                    )

                    is com.polidea.rxandroidble2.exceptions.BleGattException -> continuation.resumeSafelyWithException(
                        co.miteno.gofardevice.repository.ble.BleGattException()
                    )

                    is com.polidea.rxandroidble2.exceptions.BleGattCallbackTimeoutException -> continuation.resumeSafelyWithException(
                        co.miteno.gofardevice.repository.ble.BleGattCallbackTimeoutException()
                    )

                    else -> continuation.resumeSafelyWithException(throwable)

                }
            })

            // Replaces any earlier holder for this device so clearConnection and finalize can
            // dispose this subscription.
            disposables[bleDevice] = CompositeDisposable(disposable)

        }
    }

    override suspend fun writeCharacteristic(
        bleDevice: BLEDevice,
        serviceUUID: String,
        characteristicUUID: String,
        payload: ByteArray,
    ) {
        // The write is addressed by the characteristic UUID alone, and serviceUUID only appears in
        // the log; a malformed UUID string makes UUID.fromString throw IllegalArgumentException.
        val result: ByteArray = getConnection(bleDevice = bleDevice).writeCharacteristic(
            UUID.fromString(characteristicUUID),
            payload
        ).blockingGet()

        Logger.tag(tag = "ExampleDeviceSDK").log("writeCharacteristic" +
                " serviceUUID: $serviceUUID" +
                ", characteristicUUID: $characteristicUUID" +
                ", result: $result"
        )


    }

    /**
     * Disposes every subscription still held when the manager is garbage collected.
     */
    protected fun finalize() {
        for (disposable in disposables) {
            TaskCancelHelper.cancelIfActive(disposable = disposable.value)
        }
    }

    private fun getConnection(bleDevice: BLEDevice): RxBleConnection {
        return connections[bleDevice] ?: throw DeviceNotConnected()
    }

    private fun getRxBleDevice(bleDevice: BLEDevice): RxBleDevice {
        return rxBleClient.getBleDevice(bleDevice.peripheralUUID)
    }

    /**
     * Wraps system bonding in a Completable that completes when the device is bonded and errors
     * when bonding fails or cannot start.
     */
    object BondingHelper {

        @SuppressLint("MissingPermission")
        fun bondCompletable(
            context: Context,
            rxBleDevice: RxBleDevice
        ): Completable {
            // The create block runs once per subscription, so each blockingAwait starts its own
            // bonding attempt.
            return Completable.create { completion ->
                bondDevice(rxBleDevice, context, completion)
            }
        }

        private fun bondDevice(
            rxBleDevice: RxBleDevice,
            context: Context,
            completion: CompletableEmitter
        ) {
            // An already bonded device completes at once, and no receiver is registered.
            if (rxBleDevice.bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) {
                completion.onComplete()
            } else {
                val receiver = BondStateReceiver(rxBleDevice, completion)
                // The emitter disposes this resource when it completes, errors or is disposed, so
                // the receiver is unregistered on every exit path.
                completion.setDisposable(Disposables.fromAction {
                    unregister(
                        context,
                        receiver
                    )
                })
                // Registering before createBond ensures that no bond-state broadcast is missed.
                context.registerReceiver(
                    receiver,
                    IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                )
                // A false result means the bond request could not start; the error also triggers
                // the unregister action.
                if (!rxBleDevice.bluetoothDevice.createBond()) {
                    completion.onError(PairingAndBondingFailedException())
                }
            }
        }

        private fun unregister(
            context: Context,
            receiver: BondStateReceiver
        ) {
            context.unregisterReceiver(receiver)
        }

        private class BondStateReceiver(
            private val rxBleDevice: RxBleDevice,
            private val completion: CompletableEmitter
        ) : BroadcastReceiver() {
            /**
             * Broadcasts for other devices are skipped by comparing addresses; BOND_BONDED
             * completes, and BOND_NONE, which is also the default when the extra is missing,
             * fails. BOND_BONDING is an intermediate state and is ignored, and the emitter ignores
             * signals that arrive after it has terminated.
             */
            override fun onReceive(context: Context, intent: Intent) {
                val device: BluetoothDevice? =
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)

                if (device?.address == rxBleDevice.bluetoothDevice.address) {
                    when (intent.getIntExtra(
                        BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.BOND_NONE
                    )) {
                        BluetoothDevice.BOND_BONDED -> completion.onComplete()

                        BluetoothDevice.BOND_NONE -> completion.onError(
                            PairingAndBondingFailedException()
                        )

                        BluetoothDevice.BOND_BONDING -> {}
                    }
                }
            }
        }
    }
}
