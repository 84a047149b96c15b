package app.di

import app.main.ConnectingInfoDialog
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Creates the connecting-info dialog helper of the core module, over the shared preferences flags
 * and the Realm vehicles.
 */
internal object ServiceFactory : (NoArgBindingDI<out Any>) -> ConnectingInfoDialog {
    override fun invoke(di: NoArgBindingDI<out Any>): ConnectingInfoDialog = ConnectingInfoDialog(di.instance(), di.instance())
}
