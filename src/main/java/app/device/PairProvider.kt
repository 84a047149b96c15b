/*
 * Builds an ObserveBLEDeviceConnectionStateUseCase on each call from an untagged BleGattController
 * and an untagged CoroutineDispatcher, resolved in that order from the DI scope. FactoryProvider
 * requests an ObserveBLEDeviceConnectionStateUseCase from the same kind of scope, so this provider
 * can back that lookup if it is bound to this type.
 */
package app.device

import ble.gatt.BleGattController
import app.ble2.ObserveBLEDeviceConnectionStateUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object PairProvider : Function1<NoArgBindingDI<out Any>, ObserveBLEDeviceConnectionStateUseCase> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): ObserveBLEDeviceConnectionStateUseCase {
    val bleGattControllerKey =
        GenericJVMTypeTokenDelegate(typeToken(PairFirstTypeToken().superType) as JVMTypeToken<BleGattController>,
        BleGattController::class.java)
    val bleGattController = providerScope.directDI.Instance(bleGattControllerKey, null) as BleGattController
    // g0_2 is the import alias for CoroutineDispatcher, and its key comes from
    // PairSecondTypeToken's superType.
    val coroutineContextKey =
        GenericJVMTypeTokenDelegate(typeToken(PairSecondTypeToken().superType) as JVMTypeToken<g0_2>, g0_2::class.java)
    val coroutineContext = providerScope.directDI.Instance(coroutineContextKey, null) as g0_2
    return ObserveBLEDeviceConnectionStateUseCase(bleGattController, coroutineContext)
  }
}
