package app.device

import app.ble.usecase.GetBlePeripheralsUseCase
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher
import app.stub.d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Resolves BleGattController and CoroutineDispatcher separately, then constructs a fresh
 * GetBlePeripheralsUseCase. Either failed cast aborts construction.
 */
object GetBlePeripheralsProvider : Function1<NoArgBindingDI<out Any>, GetBlePeripheralsUseCase> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): GetBlePeripheralsUseCase {
    val bleGattControllerKey =
        d_2(typeToken(GetBlePeripheralsFirstTypeToken().superType) as JVMTypeToken<BleGattController>,
        BleGattController::class.java)
    val bleGattController = providerScope.directDI.Instance(bleGattControllerKey, null) as BleGattController
    val coroutineContextKey =
        d_2(typeToken(GetBlePeripheralsSecondTypeToken().superType) as JVMTypeToken<CoroutineDispatcher>, CoroutineDispatcher::class.java)
    val coroutineContext = providerScope.directDI.Instance(coroutineContextKey, null) as CoroutineDispatcher
    return GetBlePeripheralsUseCase(bleGattController, coroutineContext)
  }
}
