/*
 * Supplies a new BlePeripheralByteSource on each call from two untagged dependencies in the DI
 * scope: first a BleGattController, then a CoroutineDispatcher. Because the lookups run in
 * sequence, a missing controller binding means the dispatcher is never requested.
 */
package app.device

import ble.gatt.BleGattController
import ble2.BlePeripheralByteSource
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher as g0_2
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object ByteSourceProvider : Function1<NoArgBindingDI<out Any>, BlePeripheralByteSource> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): BlePeripheralByteSource {
    val bleGattControllerKey =
        GenericJVMTypeTokenDelegate(typeToken(ByteSourceFirstTypeToken().superType) as JVMTypeToken<BleGattController>,
        BleGattController::class.java)
    val bleGattController = providerScope.directDI.Instance(bleGattControllerKey, null) as BleGattController
    // The dispatcher binding is found through ByteSourceSecondTypeToken's superType, and g0_2
    // aliases CoroutineDispatcher, so changing that token's type argument changes which binding is
    // used.
    val coroutineContextKey =
        GenericJVMTypeTokenDelegate(typeToken(ByteSourceSecondTypeToken().superType) as JVMTypeToken<g0_2>, g0_2::class.java)
    val coroutineContext = providerScope.directDI.Instance(coroutineContextKey, null) as g0_2
    return BlePeripheralByteSource(bleGattController, coroutineContext)
  }
}
