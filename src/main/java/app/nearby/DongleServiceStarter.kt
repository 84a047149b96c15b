/*
 * Starts DongleConnectionService whenever device addresses arrive, but throttles bursts so that at
 * most one start happens per interval.
 */
package app.nearby

import android.content.Context
import android.os.Handler
import co.miteno.miteno.services.dongle.DongleConnectionService
import java.util.concurrent.TimeUnit
import io.reactivex.subjects.PublishSubject

class DongleServiceStarter(
    private val context: Context,
    private val mainThreadHandler: Handler,
    throttleIntervalInMilliseconds: Long = 100
) {
    private val addressSubject = PublishSubject.create<String>()
    /**
     * throttleFirst passes the first address and drops the rest until its window ends. With 100
     * ms, addresses at 0, 40 and 120 ms start the service at 0 and 120 ms.
     */
    private val subscription = addressSubject.throttleFirst(
        throttleIntervalInMilliseconds,
        TimeUnit.MILLISECONDS,
    ).subscribe { address ->
        timber.log.Timber.d("startForegroundService for address $address")
        // The address is only logged. The start call gets just the context and handler.
        DongleConnectionService.Companion.start(context, mainThreadHandler)
    }

    fun onAddressReceived(address: String) {
        addressSubject.onNext(address)
    }

    protected fun finalize() {
        subscription.dispose()
    }
}
