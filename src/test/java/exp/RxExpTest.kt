package exp

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.polidea.rxandroidble2.RxBleClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RxExpTest {
    @Test
    fun connect() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val app = Shadows.shadowOf(ctx as android.app.Application)
        app.grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_FINE_LOCATION")
        val adapter = (ctx.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        Shadows.shadowOf(adapter).setEnabled(true)
        val dev = adapter.getRemoteDevice("00:11:22:33:44:55")
        val sdev = Shadow.extract<ShadowBluetoothDevice>(dev)
        sdev.setGattConnectionInterceptor { gatt ->
            val sg = Shadow.extract<ShadowBluetoothGatt>(gatt)
            val svc = BluetoothGattService(UUID.fromString("fc89f1b1-0102-4fe7-b70f-9eb7b6a92f33"), 0)
            svc.addCharacteristic(BluetoothGattCharacteristic(UUID.randomUUID(), 0x08 or 0x10, 0x10))
            sg.addDiscoverableService(svc)
            android.os.Handler(android.os.Looper.getMainLooper()).post { sg.notifyConnection(dev.address) }
        }
        val client = RxBleClient.create(ctx)
        println("state " + client.state)
        val rx = client.getBleDevice("00:11:22:33:44:55")
        var conn: Any? = null
        var err: Throwable? = null
        val d = rx.establishConnection(false).subscribe({ conn = it; println("connected") }, { err = it; it.printStackTrace() })
        for (i in 0..50) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); if (conn != null || err != null) break }
        println("conn=$conn err=$err")
        if (conn != null) {
            val c = conn as com.polidea.rxandroidble2.RxBleConnection
            var svcs: Any? = null
            c.discoverServices().subscribe({ svcs = it }, { it.printStackTrace() })
            for (i in 0..50) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); if (svcs != null) break }
            println("svcs=$svcs")
        }
        d.dispose()
    }
}
