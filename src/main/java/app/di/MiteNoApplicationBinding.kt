package app.di

import co.miteno.miteno.MiteNoApplication
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Binding for MiteNoApplication singleton.
 * Uses companion object getInstance() method.
 */
internal object MiteNoApplicationBinding :
    (j_2<out Any>) -> MiteNoApplication {
    override fun invoke(context: j_2<out Any>): MiteNoApplication {
        // The context goes unread, so this binding resolves nothing from it.
        return MiteNoApplication.getInstance()
    }
}
