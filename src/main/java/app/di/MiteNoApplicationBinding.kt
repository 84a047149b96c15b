package app.di

import co.miteno.miteno.MiteNoApplication
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binding for MiteNoApplication singleton.
 * Uses companion object getInstance() method.
 */
internal object MiteNoApplicationBinding :
    (NoArgBindingDI<out Any>) -> MiteNoApplication {
    override fun invoke(context: NoArgBindingDI<out Any>): MiteNoApplication {
        // The context goes unread, so this binding resolves nothing from it.
        return MiteNoApplication.getInstance()
    }
}
