/*
 * Supplies the Realm by reading the realm property of RealmRepository.getInstance() each time it
 * is invoked.
 */
package app.di

import org.kodein.di.bindings.NoArgBindingDI
import io.realm.Realm
import app.datastore2.RealmRepository

internal object RealmConfigBinding : (NoArgBindingDI<out Any>) -> Realm {
    override fun invoke(context: NoArgBindingDI<out Any>): Realm {
        return RealmRepository.getInstance().realm
    }
}
