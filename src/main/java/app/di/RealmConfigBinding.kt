package app.di

import org.kodein.di.bindings.NoArgBindingDI
import io.realm.Realm as o0_2
import app.datastore2.RealmRepository

internal object RealmConfigBinding : (NoArgBindingDI<out Any>) -> o0_2 {
    /**
     * Returns the realm property of RealmRepository.getInstance(). The context is unused, so this
     * depends on no other binding.
     */
    override fun invoke(context: NoArgBindingDI<out Any>): o0_2 {
        return RealmRepository.getInstance().realm
    }
}
