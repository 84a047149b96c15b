/*
 * Wraps one ObserveBLEDeviceConnectionStateUseCase, resolved from the DI scope through
 * FactoryTypeToken's superType, in a new ObserveConnectionStateHolder on each call.
 */
package app.device

import app.ble2.ObserveBLEDeviceConnectionStateUseCase
import app.ble2.ObserveConnectionStateHolder
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object FactoryProvider : Function1<NoArgBindingDI<out Any>, ObserveConnectionStateHolder> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): ObserveConnectionStateHolder {
    val observeBLEDeviceConnectionStateUseCaseKey =
        GenericJVMTypeTokenDelegate(typeToken(FactoryTypeToken().superType) as JVMTypeToken<ObserveBLEDeviceConnectionStateUseCase>,
        ObserveBLEDeviceConnectionStateUseCase::class.java)
    // A null tag selects the untagged binding, so whether several holders share one use case
    // depends on how that binding is scoped.
    val observeBLEDeviceConnectionStateUseCase = providerScope.directDI.Instance(observeBLEDeviceConnectionStateUseCaseKey,
        null) as ObserveBLEDeviceConnectionStateUseCase
    return ObserveConnectionStateHolder(observeBLEDeviceConnectionStateUseCase)
  }
}
