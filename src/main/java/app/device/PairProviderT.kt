/*
 * Supplies a BlePeripheralByteStream to Kodein by resolving its two dependencies through the
 * provider's directDI: a BleGattController and a CoroutineDispatcher aliased as g0_2.
 */
package app.device

import ble2.BlePeripheralByteStream
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Провайдер Kodein: собирает [BlePeripheralByteStream] из [BleGattController] и [g0_2],
 * полученных из DI.
 */
internal object PairProviderT: (NoArgBindingDI<out Any>) -> BlePeripheralByteStream {
    override fun invoke(provider: NoArgBindingDI<out Any>): BlePeripheralByteStream {
        // Arguments are evaluated left to right, so the controller is looked up before the
        // dispatcher. If either lookup fails or yields another type, the exception escapes and no
        // stream is built.
        return BlePeripheralByteStream(
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderTFirstToken().superType) as JVMTypeToken<BleGattController>, BleGattController::class.java),
                null
            ) as BleGattController,
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderTSecondToken().superType) as JVMTypeToken<g0_2>, g0_2::class.java),
                null
            ) as g0_2
        )
    }
}
