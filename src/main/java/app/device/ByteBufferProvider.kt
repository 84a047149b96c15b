/*
 * Supplies a new BlePeripheralByteBuffer on each call. It first resolves an untagged
 * BleGattController and then an untagged CoroutineDispatcher from the given DI scope, and passes
 * both to the constructor. A failed lookup or cast on the controller stops the call before the
 * dispatcher is requested.
 */
package app.device

import ble.gatt.BleGattController
import ble2.BlePeripheralByteBuffer
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object ByteBufferProvider : Function1<NoArgBindingDI<out Any>, BlePeripheralByteBuffer> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): BlePeripheralByteBuffer {
    val bleGattControllerKey =
        GenericJVMTypeTokenDelegate(typeToken(ByteBufferFirstTypeToken().superType) as JVMTypeToken<BleGattController>,
        BleGattController::class.java)
    val bleGattController = providerScope.directDI.Instance(bleGattControllerKey, null) as BleGattController
    // Although named coroutineContext, this resolves the CoroutineDispatcher binding (g0_2 is its
    // import alias), keyed by ByteBufferSecondTypeToken.
    val coroutineContextKey =
        GenericJVMTypeTokenDelegate(typeToken(ByteBufferSecondTypeToken().superType) as JVMTypeToken<g0_2>, g0_2::class.java)
    val coroutineContext = providerScope.directDI.Instance(coroutineContextKey, null) as g0_2
    return BlePeripheralByteBuffer(bleGattController, coroutineContext)
  }
}
