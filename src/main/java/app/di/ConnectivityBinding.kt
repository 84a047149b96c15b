package app.di

import android.bluetooth.BluetoothManager
import android.content.Context
import app.bluetooth.BondStateMonitor
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

/**
 * Binding for BondStateMonitor singleton.
 */
internal object ConnectivityBinding :
    (NoArgBindingDI<out Any>) -> BondStateMonitor {
    override fun invoke(context: NoArgBindingDI<out Any>): BondStateMonitor {
        // Arguments are evaluated in order, so BluetoothManager is requested before Context. Each
        // result goes through an as-cast, so a null or mismatched value throws before
        // BondStateMonitor is built.
        return BondStateMonitor(
            context.directDI.Instance(
                d_2(
                    r_2.f(BluetoothManagerTypeToken().a()) as i_2<BluetoothManager>,
                    BluetoothManager::class.java,
                ),
                null,
            ) as BluetoothManager,
            context.directDI.Instance(
                d_2(r_2.f(ContextTypeToken().a()) as i_2<Context>, Context::class.java),
                null,
            ) as Context,
        )
    }
}
