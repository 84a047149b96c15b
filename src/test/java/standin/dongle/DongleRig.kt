package standin.dongle

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Puts [StandInDongle]s into Robolectric's Bluetooth: the adapter is on and the app holds its
 * Bluetooth permissions; a placed dongle answers the GATT connections the app opens to its address
 * (through a [DongleGattCallback] in front of the app's callback), and decides the bonds the app
 * asks for (through [StandInBluetoothDeviceShadow]).
 */
object DongleRig {
    private val dongles = HashMap<String, StandInDongle>()
    private lateinit var context: Context

    /** The dongle's link of the latest GATT connection to it. */
    val links = HashMap<String, DongleGattCallback>()

    fun adapter(context: Context): BluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /** Switches Bluetooth on and grants the app its Bluetooth and location permissions. */
    fun setUp(context: Context) {
        this.context = context
        dongles.clear()
        links.clear()
        shadowOf(context.applicationContext as Application).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        shadowOf(adapter(context)).setEnabled(true)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    /** What the dongle advertises: flags, its service and its name, as a scan sees it. */
    fun scanResult(dongle: StandInDongle): ScanResult {
        val uuid = dongle.serviceToAdvertise
        val service = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(uuid.leastSignificantBits).putLong(uuid.mostSignificantBits).array()
        val name = "MITENO".toByteArray()
        val advertisement = byteArrayOf(2, 0x01, 0x06, 17, 0x07) + service + byteArrayOf((name.size + 1).toByte(), 0x09) + name
        return ScanResult(adapter(context).getRemoteDevice(dongle.address), ScanRecord.parseFromBytes(advertisement), -58, System.nanoTime())
    }

    /** The dongle advertises: LE scans (with a matching filter) find it. */
    fun advertise(dongle: StandInDongle) {
        shadowOf(adapter(context).bluetoothLeScanner).addScanResult(scanResult(dongle))
    }

    /**
     * Answers the association the app asked the CompanionDeviceManager for, as the system does when
     * a device matching the request's filter is in range: the chooser is offered to the app. Null
     * when the app asked for none or no placed dongle matches.
     */
    fun offerAssociation(): Pair<StandInDongle, android.content.IntentSender>? {
        val manager = context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        val shadow = shadowOf(manager)
        val request: AssociationRequest = shadow.lastAssociationRequest ?: return null
        val callback = shadow.lastAssociationCallback ?: return null
        val dongle = dongles.values.firstOrNull { dongle ->
            request.deviceFilters.any { (it as? BluetoothLeDeviceFilter)?.matches(scanResult(dongle)) == true }
        } ?: return null
        val chooser = PendingIntent.getActivity(context, 0, Intent("android.companion.CHOOSER"), PendingIntent.FLAG_IMMUTABLE)
        callback.onAssociationPending(chooser.intentSender)
        return dongle to chooser.intentSender
    }

    /** The result of the chooser when the user picks [dongle]: EXTRA_DEVICE holds its scan result. */
    fun chosen(dongle: StandInDongle): Intent =
        Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, scanResult(dongle))

    /** Plugs [dongle] in: its address now answers GATT connections and bond requests. */
    fun place(dongle: StandInDongle): BluetoothDevice {
        dongles[dongle.address] = dongle
        val device = adapter(context).getRemoteDevice(dongle.address)
        val shadow = Shadow.extract<ShadowBluetoothDevice>(device)
        shadow.setName("MITENO")
        shadow.setGattConnectionInterceptor { gatt ->
            val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(gatt)
            val link = DongleGattCallback(gatt, shadowGatt.gattCallback, dongle)
            links[dongle.address] = link
            shadowGatt.setGattCallback(link)
            dongle.services.forEach { service ->
                shadowGatt.addDiscoverableService(service)
                service.characteristics
                    .filter { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }
                    .forEach(shadowGatt::allowCharacteristicNotification)
            }
            // The dongle is in range: the link comes up shortly after the app asked for it.
            Handler(Looper.getMainLooper()).post { shadowGatt.notifyConnection(dongle.address) }
        }
        return device
    }

    /** createBond of a placed dongle's device: bonding starts and the dongle decides it. */
    fun createBond(device: BluetoothDevice, shadow: ShadowBluetoothDevice): Boolean? {
        val dongle = dongles[device.address] ?: return null
        val main = Handler(Looper.getMainLooper())
        main.post {
            shadow.setBondState(BluetoothDevice.BOND_BONDING)
            bondStateChanged(device, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE)
            val bonded = dongle.onBondRequested()
            val state = if (bonded) BluetoothDevice.BOND_BONDED else BluetoothDevice.BOND_NONE
            main.post {
                shadow.setBondState(state)
                bondStateChanged(device, state, BluetoothDevice.BOND_BONDING)
            }
        }
        return true
    }

    private fun bondStateChanged(device: BluetoothDevice, state: Int, previous: Int) {
        context.sendBroadcast(
            Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous)
        )
    }

    /** Runs the main looper (the app's and the dongle's callbacks) until [done] or the time is up. */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        return true
    }

    /** Lets the app's and the dongle's pending callbacks run for a while (real and looper time). */
    fun settle(ms: Long = 500) {
        runUntil(ms) { false }
    }

    /** Runs [block] off the main thread (as the app's use cases run) while the main looper turns. */
    fun <T> await(timeoutMs: Long = 10_000, block: suspend () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching { kotlinx.coroutines.runBlocking { block() } } }
        thread.start()
        check(runUntil(timeoutMs) { result != null }) { "timed out" }
        return result!!.getOrThrow()
    }
}
