package app.device

import app.ble.usecase.WriteCharacteristicUseCase
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Провайдер Kodein: собирает [WriteCharacteristicUseCase] из [BleGattController] и [CoroutineDispatcher],
 * полученных из DI.
 */
internal object PairProviderZ: (NoArgBindingDI<out Any>) -> WriteCharacteristicUseCase {
    /**
     * Every call resolves the controller and CoroutineDispatcher from the container, then builds a new use case.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): WriteCharacteristicUseCase {
        // The controller comes before CoroutineDispatcher; a null or wrongly typed lookup throws here.
        return WriteCharacteristicUseCase(
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderZFirstToken().superType) as JVMTypeToken<BleGattController>, BleGattController::class.java),
                null
            ) as BleGattController,
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderZSecondToken().superType) as JVMTypeToken<CoroutineDispatcher>, CoroutineDispatcher::class.java),
                null
            ) as CoroutineDispatcher
        )
    }
}
