package app.device

import ble2.BlePeripheralByteChannel
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

/**
 * Провайдер Kodein: собирает [BlePeripheralByteChannel] из [BleGattController] и [g0_2],
 * полученных из DI.
 */
internal object PairProviderU: (NoArgBindingDI<out Any>) -> BlePeripheralByteChannel {
    /**
     * Every call resolves the controller and g0_2 from the container, then builds a new channel.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): BlePeripheralByteChannel {
        // The hard casts throw if a lookup returns null or another type.
        return BlePeripheralByteChannel(
            provider.directDI.Instance(
                d_2(r_2.f(PairProviderUFirstToken().a()) as i_2<BleGattController>, BleGattController::class.java),
                null
            ) as BleGattController,
            provider.directDI.Instance(
                d_2(r_2.f(PairProviderUSecondToken().a()) as i_2<g0_2>, g0_2::class.java),
                null
            ) as g0_2
        )
    }
}
