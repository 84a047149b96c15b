/*
 * Creates a new AndroidAddVehicleNavigation, with no dependencies, for each retrieval of
 * ScreenLifecycleListener.
 */
package app.di

import app.framework.AndroidAddVehicleNavigation
import org.kodein.di.bindings.NoArgBindingDI

object AddVehicleNavigationProvider : (NoArgBindingDI<*>) -> AndroidAddVehicleNavigation {
    override fun invoke(provider: NoArgBindingDI<*>): AndroidAddVehicleNavigation = AndroidAddVehicleNavigation()
}
