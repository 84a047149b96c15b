/*
 * Creates a LegacyServicesInitializer with no dependencies, once, as AppModule's single member of
 * the UserSessionInitializer set.
 */
package app.di

import app.datastore2.LegacyServicesInitializer
import org.kodein.di.bindings.NoArgBindingDI

object LegacyServicesInitializerFactory : (NoArgBindingDI<*>) -> LegacyServicesInitializer {
    override fun invoke(provider: NoArgBindingDI<*>): LegacyServicesInitializer =
        LegacyServicesInitializer()
}
