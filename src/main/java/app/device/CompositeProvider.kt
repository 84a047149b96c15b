/*
 * Builds a DisconnectBLEDeviceUseCase on each call. It resolves an untagged BleGattController and
 * then an untagged CoroutineDispatcher from the DI scope and hands both to the constructor.
 * Whether calls share one controller or dispatcher depends on how those bindings are scoped, not
 * on this provider.
 */
package app.device

import app.ble2.DisconnectBLEDeviceUseCase
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object CompositeProvider : Function1<NoArgBindingDI<out Any>, DisconnectBLEDeviceUseCase> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): DisconnectBLEDeviceUseCase {
    val bleGattControllerKey =
        GenericJVMTypeTokenDelegate(typeToken(CompositeFirstTypeToken().superType) as JVMTypeToken<BleGattController>,
        BleGattController::class.java)
    val bleGattController = providerScope.directDI.Instance(bleGattControllerKey, null) as BleGattController
    // The dispatcher key is built from CompositeSecondTypeToken's superType plus
    // CoroutineDispatcher's raw class, and both must describe the same type for the lookup to
    // match.
    val coroutineContextKey =
        GenericJVMTypeTokenDelegate(typeToken(CompositeSecondTypeToken().superType) as JVMTypeToken<CoroutineDispatcher>, CoroutineDispatcher::class.java)
    val coroutineContext = providerScope.directDI.Instance(coroutineContextKey, null) as CoroutineDispatcher
    return DisconnectBLEDeviceUseCase(bleGattController, coroutineContext)
  }
}
