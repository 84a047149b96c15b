/*
 * Binding function that returns a fresh CapturedImageHolder on every call without consulting the
 * container; INSTANCE is the shared function object.
 */
package app.di2

import app.receipt.CapturedImageHolder
import org.kodein.di.bindings.NoArgBindingDI

class UserSourceProvider private constructor() : Function1<NoArgBindingDI<out Any>, CapturedImageHolder> {
    override fun invoke(di: NoArgBindingDI<out Any>): CapturedImageHolder {
        return CapturedImageHolder()
    }

    companion object {
        val INSTANCE: UserSourceProvider = UserSourceProvider()
    }
}
