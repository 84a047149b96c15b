/*
 * Creates a BlePeripheralByteChannel for a Kodein binding, pulling a BleGattController and a g0_2
 * dispatcher from the same container that invokes it.
 */
package app.device

import ble2.BlePeripheralByteChannel
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Провайдер Kodein: собирает [BlePeripheralByteChannel] из [BleGattController] и [g0_2],
 * полученных из DI.
 */
internal object PairProviderU: (NoArgBindingDI<out Any>) -> BlePeripheralByteChannel {
    /**
     * PairProviderUFirstToken and PairProviderUSecondToken fix the requested types, and typeToken
     * turns each superType into a JVMTypeToken. The tag null asks for the untagged binding, and a
     * new channel is constructed on every call.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): BlePeripheralByteChannel {
        return BlePeripheralByteChannel(
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderUFirstToken().superType) as JVMTypeToken<BleGattController>, BleGattController::class.java),
                null
            ) as BleGattController,
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderUSecondToken().superType) as JVMTypeToken<g0_2>, g0_2::class.java),
                null
            ) as g0_2
        )
    }
}
