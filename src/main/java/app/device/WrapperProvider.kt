/*
 * Builds a new SaveConnection on each call around the untagged DeviceStateSource that
 * WrapperTypeToken's superType keys in the DI scope.
 */
package app.device

import app.connection.usecases.SaveConnection
import app.device2.DeviceStateSource
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object WrapperProvider : Function1<NoArgBindingDI<out Any>, SaveConnection> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): SaveConnection {
    val deviceStateSourceKey =
        GenericJVMTypeTokenDelegate(typeToken(WrapperTypeToken().superType) as JVMTypeToken<DeviceStateSource>,
        DeviceStateSource::class.java)
    // HolderProvider resolves the same DeviceStateSource type, so whether SaveConnection and
    // ConnectionHolder share one instance depends on how that binding is scoped.
    val deviceStateSource = providerScope.directDI.Instance(deviceStateSourceKey, null) as DeviceStateSource
    return SaveConnection(deviceStateSource)
  }
}
