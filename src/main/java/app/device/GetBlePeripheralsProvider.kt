/*
 * Turns a DI scope into a GetBlePeripheralsUseCase using the same pattern as this package's other
 * controller-plus-dispatcher providers: two keyed untagged lookups, each followed by a cast, and
 * then a constructor call.
 */
package app.device

import app.ble.usecase.GetBlePeripheralsUseCase
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Resolves BleGattController and CoroutineDispatcher separately, then constructs a fresh
 * GetBlePeripheralsUseCase. Either failed cast aborts construction.
 */
object GetBlePeripheralsProvider : Function1<NoArgBindingDI<out Any>, GetBlePeripheralsUseCase> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): GetBlePeripheralsUseCase {
    // The key types come from GetBlePeripheralsFirstTypeToken and
    // GetBlePeripheralsSecondTypeToken, so changing either token's type argument changes which
    // binding is looked up.
    val bleGattControllerKey =
        GenericJVMTypeTokenDelegate(typeToken(GetBlePeripheralsFirstTypeToken().superType) as JVMTypeToken<BleGattController>,
        BleGattController::class.java)
    val bleGattController = providerScope.directDI.Instance(bleGattControllerKey, null) as BleGattController
    val coroutineContextKey =
        GenericJVMTypeTokenDelegate(typeToken(GetBlePeripheralsSecondTypeToken().superType) as JVMTypeToken<CoroutineDispatcher>, CoroutineDispatcher::class.java)
    // This runs after the controller lookup, so a missing controller binding means the dispatcher
    // is never requested.
    val coroutineContext = providerScope.directDI.Instance(coroutineContextKey, null) as CoroutineDispatcher
    return GetBlePeripheralsUseCase(bleGattController, coroutineContext)
  }
}
