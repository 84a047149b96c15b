/*
 * Fills a UserSessionInitializer set binder with four entries, added in a fixed order. Each entry
 * is a function object built around the same DI.Builder that produces one set element binding when
 * called. invoke only forwards to registerBindings, so an instance can be passed where a
 * set-configuring function is expected.
 */
package app.di3

import app.session.UserSessionInitializer
import org.kodein.di.DI

/**
 * Adds the UserSessionInitializer bindings to the initializer set.
 */
internal class BindingSetRegistrar(private val binding: DI.Builder) : (DI.Builder.SetBinder<UserSessionInitializer>) -> Unit {
    
    fun registerBindings(inBindSet: DI.Builder.SetBinder<UserSessionInitializer>) {
        inBindSet.add(
            ZSingletonFactory(binding)
        )

        inBindSet.add(
            DSingletonFactory(binding)
        )
        inBindSet.add(
            ASingletonFactory(binding)
        )
        inBindSet.add(
            BServiceBindingProvider(binding)
        )
    }

    override fun invoke(inBindSet: DI.Builder.SetBinder<UserSessionInitializer>) {
        registerBindings(inBindSet)
    }
}
