/*
 * Creates a new PlaceholderImpl for each retrieval of Placeholder, taking no dependencies.
 */
package app.di

import app.placeholder.PlaceholderImpl
import org.kodein.di.bindings.NoArgBindingDI

object PlaceholderProvider : (NoArgBindingDI<*>) -> PlaceholderImpl {
    override fun invoke(provider: NoArgBindingDI<*>): PlaceholderImpl = PlaceholderImpl()
}
