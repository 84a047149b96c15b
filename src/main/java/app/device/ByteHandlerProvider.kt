/*
 * Supplies a new BlePeripheralByteHandler on each call. It resolves the untagged
 * BleGattController, then the untagged CoroutineDispatcher, from the DI scope and passes them in
 * that order to the constructor. If either lookup or cast fails, the call throws before anything
 * is built.
 */
package app.device

import ble.gatt.BleGattController
import ble2.BlePeripheralByteHandler
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object ByteHandlerProvider : Function1<NoArgBindingDI<out Any>, BlePeripheralByteHandler> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): BlePeripheralByteHandler {
    val bleGattControllerKey =
        GenericJVMTypeTokenDelegate(typeToken(ByteHandlerFirstTypeToken().superType) as JVMTypeToken<BleGattController>,
        BleGattController::class.java)
    val bleGattController = providerScope.directDI.Instance(bleGattControllerKey, null) as BleGattController
    // The dispatcher key comes from ByteHandlerSecondTypeToken, and g0_2 is the import alias for
    // CoroutineDispatcher, so this resolves the untagged dispatcher binding.
    val coroutineContextKey =
        GenericJVMTypeTokenDelegate(typeToken(ByteHandlerSecondTypeToken().superType) as JVMTypeToken<g0_2>, g0_2::class.java)
    val coroutineContext = providerScope.directDI.Instance(coroutineContextKey, null) as g0_2
    return BlePeripheralByteHandler(bleGattController, coroutineContext)
  }
}
