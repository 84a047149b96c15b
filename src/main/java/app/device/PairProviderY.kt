/*
 * Builds a PairAndBondBLEDeviceUseCase for Kodein from a BleGattController and a
 * CoroutineDispatcher, both resolved from the provider's directDI; here the dispatcher is imported
 * under its own name.
 */
package app.device

import app.ble2.PairAndBondBLEDeviceUseCase
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Провайдер Kodein: собирает [PairAndBondBLEDeviceUseCase] из [BleGattController] и [CoroutineDispatcher],
 * полученных из DI.
 */
internal object PairProviderY: (NoArgBindingDI<out Any>) -> PairAndBondBLEDeviceUseCase {
    /**
     * The two token classes, PairProviderYFirstToken and PairProviderYSecondToken, supply the
     * requested types. Because the tag is null, only untagged bindings are requested.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): PairAndBondBLEDeviceUseCase {
        // A new use case is created per call, and any failed lookup or cast aborts construction.
        return PairAndBondBLEDeviceUseCase(
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderYFirstToken().superType) as JVMTypeToken<BleGattController>, BleGattController::class.java),
                null
            ) as BleGattController,
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderYSecondToken().superType) as JVMTypeToken<CoroutineDispatcher>, CoroutineDispatcher::class.java),
                null
            ) as CoroutineDispatcher
        )
    }
}
