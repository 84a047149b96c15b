/*
 * Builds a ConnectBLEDeviceUseCase on each call. Each dependency is found by wrapping a capturing
 * subclass's superType with its raw class into a key, then resolving the untagged binding through
 * directDI and casting the result. The controller is resolved first, so a failure there leaves the
 * dispatcher unrequested.
 */
package app.device

import app.ble2.ConnectBLEDeviceUseCase
import ble.gatt.BleGattController
import org.kodein.di.bindings.NoArgBindingDI
import kotlinx.coroutines.CoroutineDispatcher
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Produces ConnectBLEDeviceUseCase from a BleGattController and a CoroutineDispatcher value, both resolved from
 * the same scope.
 */
object PairBProvider : Function1<NoArgBindingDI<out Any>, ConnectBLEDeviceUseCase> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): ConnectBLEDeviceUseCase {
    // PairBFirstTypeToken supplies the generic type and BleGattController::class.java supplies the
    // erased class, and the two must name the same type for the key to match the binding.
    val bleGattControllerKey =
        GenericJVMTypeTokenDelegate(typeToken(PairBFirstTypeToken().superType) as JVMTypeToken<BleGattController>,
        BleGattController::class.java)
    val bleGattController = providerScope.directDI.Instance(bleGattControllerKey, null) as BleGattController
    val coroutineContextKey =
        GenericJVMTypeTokenDelegate(typeToken(PairBSecondTypeToken().superType) as JVMTypeToken<CoroutineDispatcher>, CoroutineDispatcher::class.java)
    // The cast throws ClassCastException if the untagged dispatcher binding yields another type,
    // which aborts construction.
    val coroutineContext = providerScope.directDI.Instance(coroutineContextKey, null) as CoroutineDispatcher
    return ConnectBLEDeviceUseCase(bleGattController, coroutineContext)
  }
}
