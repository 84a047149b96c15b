/*
 * Builds a BondStateMonitor from the container's BluetoothManager and Context, which are resolved
 * in that order and passed positionally.
 */
package app.di

import android.bluetooth.BluetoothManager
import android.content.Context
import app.bluetooth.BondStateMonitor
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Binding for BondStateMonitor singleton.
 */
internal object ConnectivityBinding :
    (NoArgBindingDI<out Any>) -> BondStateMonitor {
    override fun invoke(context: NoArgBindingDI<out Any>): BondStateMonitor {
        // BluetoothManager is looked up before Context, and both lookups use a null tag, so only
        // untagged bindings match. The casts to the token types are unchecked and assume that the
        // token subclasses carry BluetoothManager and Context.
        return BondStateMonitor(
            context.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(BluetoothManagerTypeToken().superType) as JVMTypeToken<BluetoothManager>,
                    BluetoothManager::class.java,
                ),
                null,
            ) as BluetoothManager,
            context.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ContextTypeToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
    }
}
