/*
 * Creates a HibernationManager with no dependencies; AppModule calls it once, through a singleton
 * binding.
 */
package app.di

import org.kodein.di.bindings.NoArgBindingDI
import permission.HibernationManager

object HibernationManagerFactory : (NoArgBindingDI<*>) -> HibernationManager {
    override fun invoke(provider: NoArgBindingDI<*>): HibernationManager =
        HibernationManager()
}
