package app.di

import app.main.ConnectingInfoDialog
import org.kodein.di.bindings.NoArgBindingDI as j_2
import org.kodein.di.instance

/**
 * Creates the connecting-info dialog helper of the core module, over the shared preferences flags
 * and the Realm vehicles.
 */
internal object ServiceFactory : (j_2<out Any>) -> ConnectingInfoDialog {
    override fun invoke(di: j_2<out Any>): ConnectingInfoDialog = ConnectingInfoDialog(di.instance(), di.instance())
}
