package app.di2

import app.text.TextScanner
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Despite the name, builds a TextScanner; the receiver is unused.
 */
class UserRepositoryProvider private constructor() : Function1<j_2<out Any>, TextScanner> {
    override fun invoke(`$this$singleton`: j_2<out Any>): TextScanner {
        return TextScanner()
    }

    companion object {
        val INSTANCE: UserRepositoryProvider = UserRepositoryProvider()
    }
}
