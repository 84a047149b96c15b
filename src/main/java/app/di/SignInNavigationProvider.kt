/*
 * Creates a new AndroidSignInNavigation, with no dependencies, for each retrieval of
 * ContextListener.
 */
package app.di

import app.framework.AndroidSignInNavigation
import org.kodein.di.bindings.NoArgBindingDI

object SignInNavigationProvider : (NoArgBindingDI<*>) -> AndroidSignInNavigation {
    override fun invoke(provider: NoArgBindingDI<*>): AndroidSignInNavigation = AndroidSignInNavigation()
}
