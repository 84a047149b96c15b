package app.device

import ble2.BlePeripheralByteStream
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

/**
 * Провайдер Kodein: собирает [BlePeripheralByteStream] из [BleGattController] и [g0_2],
 * полученных из DI.
 */
internal object PairProviderT: (NoArgBindingDI<out Any>) -> BlePeripheralByteStream {
    /**
     * Both dependencies are looked up again on each call and wrapped in a new stream.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): BlePeripheralByteStream {
        // Arguments follow constructor order; a null or wrongly typed lookup throws at the cast.
        return BlePeripheralByteStream(
            provider.directDI.Instance(
                d_2(r_2.f(PairProviderTFirstToken().a()) as i_2<BleGattController>, BleGattController::class.java),
                null
            ) as BleGattController,
            provider.directDI.Instance(
                d_2(r_2.f(PairProviderTSecondToken().a()) as i_2<g0_2>, g0_2::class.java),
                null
            ) as g0_2
        )
    }
}
