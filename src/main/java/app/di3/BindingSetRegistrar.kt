package app.di3

import app.session.UserSessionInitializer
import org.kodein.di.DI

/**
 * Adds the UserSessionInitializer bindings to the initializer set.
 */
internal class BindingSetRegistrar(private val binding: DI.b_2) : (DI.b_2.b_3<UserSessionInitializer>) -> Unit {
    
    /**
     * Each factory gets the same binding; they are added to the set in the order Z, D, A, then B.
     */
    fun registerBindings(inBindSet: DI.b_2.b_3<UserSessionInitializer>) {
        inBindSet.b(
            ZSingletonFactory(binding)
        )

        inBindSet.b(
            DSingletonFactory(binding)
        )
        inBindSet.b(
            ASingletonFactory(binding)
        )
        inBindSet.b(
            BServiceBindingProvider(binding)
        )
    }

    /**
     * This delegates so the registrar can be passed wherever a set-configuring function is
     * expected.
     */
    override fun invoke(inBindSet: DI.b_2.b_3<UserSessionInitializer>) {
        registerBindings(inBindSet)
    }
}
