/*
 * Constructs a new FirebaseCloudMessagingRepository with no arguments each time the binding
 * invokes it.
 */
package app.di

import gateway.FirebaseCloudMessagingRepository
import org.kodein.di.bindings.NoArgBindingDI

internal object FirebaseCloudMessagingRepositoryFactory : (NoArgBindingDI<*>) -> FirebaseCloudMessagingRepository {
    override fun invoke(singleton: NoArgBindingDI<*>) = FirebaseCloudMessagingRepository()
}
