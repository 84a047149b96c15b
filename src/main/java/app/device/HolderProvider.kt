/*
 * Builds a new ConnectionHolder on each call around the untagged DeviceStateSource resolved from
 * the DI scope through HolderTypeToken's superType.
 */
package app.device

import app.connection2.ConnectionHolder
import app.device2.DeviceStateSource
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

object HolderProvider : Function1<NoArgBindingDI<out Any>, ConnectionHolder> {
  override fun invoke(providerScope: NoArgBindingDI<out Any>): ConnectionHolder {
    val deviceStateSourceKey =
        GenericJVMTypeTokenDelegate(typeToken(HolderTypeToken().superType) as JVMTypeToken<DeviceStateSource>,
        DeviceStateSource::class.java)
    // WrapperProvider resolves the same DeviceStateSource type, so whether holders and
    // SaveConnection share one instance depends on how that binding is scoped.
    val deviceStateSource = providerScope.directDI.Instance(deviceStateSourceKey, null) as DeviceStateSource
    return ConnectionHolder(deviceStateSource)
  }
}
