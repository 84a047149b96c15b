/*
 * Builds a BlePeripheralByteSink for a Kodein binding from a BleGattController and a
 * CoroutineDispatcher (imported here as g0_2), both looked up in the container.
 */
package app.device

import ble2.BlePeripheralByteSink
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Провайдер Kodein: собирает [BlePeripheralByteSink] из [BleGattController] и [g0_2],
 * полученных из DI.
 */
internal object PairProviderS: (NoArgBindingDI<out Any>) -> BlePeripheralByteSink {
    /**
     * Each call constructs a new sink. The superType of each token instance is wrapped together
     * with its Java class, and the null tag makes the container resolve the untagged binding.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): BlePeripheralByteSink {
        return BlePeripheralByteSink(
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairFirstTypeToken().superType) as JVMTypeToken<BleGattController>, BleGattController::class.java),
                null
            ) as BleGattController,
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairSecondTypeToken().superType) as JVMTypeToken<g0_2>, g0_2::class.java),
                null
            ) as g0_2
        )
    }
}
