package bluetooth

import android.os.ParcelUuid
import ble.BLEDevice
import app.task.TaskCancelHelper
import app.extensions.resumeSafely
import app.extensions.resumeSafelyWithException
import ble.gatt.BleDeviceFinder
import kotlinx.coroutines.suspendCancellableCoroutine
import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.disposables.Disposable
import timber.log.Timber
import io.reactivex.functions.Action
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class BleScanner(
    private val rxBleClient: RxBleClient
) : BleDeviceFinder {
    /**
     * Returns the device built from the first scan result, null when none is found within the
     * 30-second timeout, or resumes with any other error. Both callbacks go through the
     * resumeSafely helpers.
     */
    override suspend fun findDeviceByService(
        supportedService: String
    ): BLEDevice? = suspendCancellableCoroutine { continuation ->
        var disposable: Disposable? = null

        Timber.d("DCM - scanning start")
        // scan settings, then a filter on the supported service UUID
        disposable = rxBleClient.scanBleDevices(
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build(),
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid.fromString(supportedService))
                .build()
        )
            .timeout(30, TimeUnit.SECONDS)
            .doFinally(ScanReleaseAction)
            .subscribe(
                { scanResult ->
                    Timber.d("DCM - scanning onNext")
                    // the first device found ends the scan
                    continuation.resumeSafely(BLEDevice(scanResult.bleDevice.macAddress))
                    // The null-safe call covers a result that arrives before the assignment to
                    // disposable above completes.
                    TaskCancelHelper.cancelIfActive(disposable)
                },
                { throwable ->
                    Timber.d("DCM - scanning onError")
                    if (throwable is TimeoutException) continuation.resumeSafely(null)
                    else continuation.resumeSafelyWithException(throwable)
                }
            )
        continuation.invokeOnCancellation { disposable?.dispose() }
    }

    /**
     * Holds no state, so one shared instance serves every scan. It only logs.
     */
    private object ScanReleaseAction : Action {
        override fun run() {
            Timber.d("DCM - scanning resources released")
        }
    }
}
