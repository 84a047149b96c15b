/*
 * Provides a BlePeripheralByteQueue to Kodein by fetching a BleGattController and a g0_2
 * dispatcher from directDI and handing them to the queue's constructor.
 */
package app.device

import ble2.BlePeripheralByteQueue
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Провайдер Kodein: собирает [BlePeripheralByteQueue] из [BleGattController] и [g0_2],
 * полученных из DI.
 */
internal object PairProviderX: (NoArgBindingDI<out Any>) -> BlePeripheralByteQueue {
    /**
     * Each lookup pairs the JVM type from a PairProviderX token with the Java class. The
     * controller is passed first and the dispatcher second, in positional order, and every call
     * returns a new queue.
     */
    override fun invoke(provider: NoArgBindingDI<out Any>): BlePeripheralByteQueue {
        return BlePeripheralByteQueue(
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderXFirstToken().superType) as JVMTypeToken<BleGattController>, BleGattController::class.java),
                null
            ) as BleGattController,
            provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderXSecondToken().superType) as JVMTypeToken<g0_2>, g0_2::class.java),
                null
            ) as g0_2
        )
    }
}
