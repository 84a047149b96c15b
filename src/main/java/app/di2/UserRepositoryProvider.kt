/*
 * Binding function that constructs a new TextScanner on every call with no container lookups;
 * INSTANCE is the shared function object.
 */
package app.di2

import app.text.TextScanner
import org.kodein.di.bindings.NoArgBindingDI

class UserRepositoryProvider private constructor() : Function1<NoArgBindingDI<out Any>, TextScanner> {
    override fun invoke(di: NoArgBindingDI<out Any>): TextScanner {
        return TextScanner()
    }

    companion object {
        val INSTANCE: UserRepositoryProvider = UserRepositoryProvider()
    }
}
