/*
 * Makes a BlePeripheralByteRelay available through Kodein. Its constructor receives a
 * BleGattController and a CoroutineDispatcher (alias g0_2), both resolved from the container.
 */
package app.device

import ble2.BlePeripheralByteRelay
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Провайдер Kodein: собирает [BlePeripheralByteRelay] из [BleGattController] и [g0_2],
 * полученных из DI.
 */
internal object PairProviderV: (NoArgBindingDI<out Any>) -> BlePeripheralByteRelay {
    override fun invoke(provider: NoArgBindingDI<out Any>): BlePeripheralByteRelay {
        // The as casts give each lookup the constructor's argument type, so a binding of the wrong
        // type throws ClassCastException here. A relay is built anew on each call.
        return BlePeripheralByteRelay(
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderVFirstToken().superType) as JVMTypeToken<BleGattController>, BleGattController::class.java),
                null
            ) as BleGattController,
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderVSecondToken().superType) as JVMTypeToken<g0_2>, g0_2::class.java),
                null
            ) as g0_2
        )
    }
}
