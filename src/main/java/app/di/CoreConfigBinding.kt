package app.di

import app.datastore2.RealmRepository
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Binding for RealmRepository singleton.
 */
internal object CoreConfigBinding : (j_2<out Any>) -> RealmRepository {
    /**
     * The context is never read; the value always comes from RealmRepository.getInstance().
     */
    override fun invoke(context: j_2<out Any>): RealmRepository {
        return RealmRepository.getInstance()
    }
}
