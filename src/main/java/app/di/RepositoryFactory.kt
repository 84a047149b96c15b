package app.di

import app.datastore2.DongleConnectionManager2
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Creates the dongle connection manager over the connection use cases and stores the DI holds
 * (each constructor parameter resolved by its type).
 */
internal object RepositoryFactory : (NoArgBindingDI<out Any>) -> DongleConnectionManager2 {
    override fun invoke(di: NoArgBindingDI<out Any>): DongleConnectionManager2 = DongleConnectionManager2(
        di.instance(), di.instance(), di.instance(), di.instance(), di.instance(), di.instance(),
        di.instance(), di.instance(), di.instance(), di.instance(), di.instance(), di.instance(),
        di.instance(), di.instance(), di.instance(), di.instance(), di.instance(),
    )
}
