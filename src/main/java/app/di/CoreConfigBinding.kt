/*
 * Supplies the container with the RealmRepository returned by RealmRepository.getInstance(),
 * ignoring the binding context.
 */
package app.di

import app.datastore2.RealmRepository
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binding for RealmRepository singleton.
 */
internal object CoreConfigBinding : (NoArgBindingDI<out Any>) -> RealmRepository {
    override fun invoke(context: NoArgBindingDI<out Any>): RealmRepository {
        return RealmRepository.getInstance()
    }
}
