// Part of the stand-in for the MiteNo OBD dongle (see StandInDongle): the air between the phone's
// GATT client and the dongle. It sits in front of the app's own BluetoothGattCallback, passes every
// callback on asynchronously on the main looper (as Android delivers them off the caller's
// stack), lets the dongle see what the phone writes and reads, and carries the dongle's
// notifications to the characteristics the phone subscribed to.
package standin.dongle

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * The link of one GATT connection from the phone ([gatt], answering to [app]) to [dongle].
 */
class DongleGattCallback(
    private val gatt: BluetoothGatt,
    private val app: BluetoothGattCallback,
    private val dongle: StandInDongle,
) : BluetoothGattCallback(), StandInDongle.Radio {

    private val handler = Handler(Looper.getMainLooper())
    private val subscribed = HashSet<UUID>()
    private var up = false

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        val connected = newState == BluetoothProfile.STATE_CONNECTED
        if (connected == up) return
        up = connected
        if (connected) dongle.attach(this) else dongle.detach()
        handler.post { app.onConnectionStateChange(gatt, status, newState) }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (up) handler.post { app.onServicesDiscovered(gatt, status) }
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        if (!up) return
        val value = characteristic.value?.clone() ?: ByteArray(0)
        handler.post {
            app.onCharacteristicWrite(gatt, characteristic, status)
            dongle.onWrite(characteristic.uuid, value)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        if (!up) return
        val value = dongle.read(characteristic.uuid) ?: characteristic.value ?: ByteArray(0)
        characteristic.value = value
        handler.post { app.onCharacteristicRead(gatt, characteristic, value, status) }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
        @Suppress("DEPRECATION")
        onCharacteristicRead(gatt, characteristic, status)
    }

    @Deprecated("Deprecated in Java")
    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        if (!up) return
        val characteristic = descriptor.characteristic.uuid
        if (descriptor.value?.contentEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) == true) {
            subscribed.remove(characteristic)
        } else {
            subscribed.add(characteristic)
        }
        handler.post { app.onDescriptorWrite(gatt, descriptor, status) }
    }

    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        handler.post { app.onMtuChanged(gatt, mtu, status) }
    }

    override fun notify(characteristic: UUID, value: ByteArray) {
        if (!up || characteristic !in subscribed) return
        val target = gatt.services.firstNotNullOfOrNull { it.getCharacteristic(characteristic) } ?: return
        val copy = value.clone()
        handler.post {
            target.value = copy
            app.onCharacteristicChanged(gatt, target, copy)
        }
    }

    override fun drop() {
        if (!up) return
        up = false
        dongle.detach()
        handler.post { app.onConnectionStateChange(gatt, GATT_CONNECTION_TIMEOUT, BluetoothProfile.STATE_DISCONNECTED) }
    }

    private companion object {
        /** The status Android reports when the remote device went silent. */
        const val GATT_CONNECTION_TIMEOUT = 8
    }
}
