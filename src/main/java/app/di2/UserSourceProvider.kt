package app.di2

import app.receipt.CapturedImageHolder
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Builds a CapturedImageHolder with no arguments; the receiver is unused.
 */
class UserSourceProvider private constructor() : Function1<j_2<out Any>, CapturedImageHolder> {
    override fun invoke(`$this$singleton`: j_2<out Any>): CapturedImageHolder {
        return CapturedImageHolder()
    }

    companion object {
        val INSTANCE: UserSourceProvider = UserSourceProvider()
    }
}
