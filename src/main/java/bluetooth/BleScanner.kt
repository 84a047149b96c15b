package bluetooth

import android.os.ParcelUuid
import ble.BLEDevice
import disposables.cancelIfActive
import app.extensions.resumeSafely
import app.extensions.resumeSafelyWithException
import ble.gatt.BleDeviceFinder
import kotlinx.coroutines.suspendCancellableCoroutine
import mu.e0_2
import sv.c_2
import ui.e_2
import uv.a_2
import wu.d_2
import wu.g_2
import java.util.concurrent.TimeUnit

class BleScanner(
    private val rxBleClient: e0_2
) : BleDeviceFinder {
    /**
     * Returns the device built from the first scan result, or resumes with the error. Both
     * callbacks go through the resumeSafely helpers.
     */
    override suspend fun findDeviceByService(
        supportedService: String
    ): BLEDevice? = suspendCancellableCoroutine { continuation ->
        var disposable: c_2? = null

        e_2.c.g("DCM - scanning start")
        // scan settings, then a filter on the supported service UUID
        disposable = rxBleClient.c(
            g_2.b_2()
                .d(1)
                .c(1)
                .a(),
            d_2.b_2()
                .j(ParcelUuid.fromString(supportedService))
                .a()
        )
            .J0(30, TimeUnit.SECONDS)
            .t(ScanReleaseAction)
            .s0(
                { scanResult ->
                    e_2.c.g("DCM - scanning onNext")
                    // the first device found ends the scan
                    continuation.resumeSafely(BLEDevice(scanResult.a().c()))
                    // The null-safe call covers a result that arrives before the assignment to
                    // disposable above completes.
                    disposable?.cancelIfActive()
                },
                { throwable ->
                    e_2.c.g("DCM - scanning onError")
                    continuation.resumeSafelyWithException(throwable)
                }
            )
    }

    /**
     * Holds no state, so one shared instance serves every scan. It only logs.
     */
    private object ScanReleaseAction : a_2 {
        override fun run() {
            e_2.c.g("DCM - scanning resources released")
        }
    }
}
