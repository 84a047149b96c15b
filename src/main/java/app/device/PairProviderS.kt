package app.device

import ble2.BlePeripheralByteSink
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

/**
 * Провайдер Kodein: собирает [BlePeripheralByteSink] из [BleGattController] и [g0_2],
 * полученных из DI.
 */
internal object PairProviderS: (NoArgBindingDI<out Any>) -> BlePeripheralByteSink {
    /**
     * Each call builds a new sink from dependencies looked up in the container.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): BlePeripheralByteSink {
        // The controller comes first and g0_2 second, matching the constructor; a null lookup
        // fails the cast.
        return BlePeripheralByteSink(
            provider.directDI.Instance(
                d_2(r_2.f(PairFirstTypeToken().a()) as i_2<BleGattController>, BleGattController::class.java),
                null
            ) as BleGattController,
            provider.directDI.Instance(
                d_2(r_2.f(PairSecondTypeToken().a()) as i_2<g0_2>, g0_2::class.java),
                null
            ) as g0_2
        )
    }
}
