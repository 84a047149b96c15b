/*
 * Creates a new AndroidStartNavigation, with no dependencies, for each retrieval of
 * StartNavigation.
 */
package app.di

import app.framework.AndroidStartNavigation
import org.kodein.di.bindings.NoArgBindingDI

object StartNavigationProvider : (NoArgBindingDI<*>) -> AndroidStartNavigation {
    override fun invoke(provider: NoArgBindingDI<*>): AndroidStartNavigation = AndroidStartNavigation()
}
