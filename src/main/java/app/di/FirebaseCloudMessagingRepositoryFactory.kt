package app.di

import gateway.FirebaseCloudMessagingRepository
import org.kodein.di.bindings.NoArgBindingDI as j_2

/**
 * Each call builds a new FirebaseCloudMessagingRepository; the argument is never read.
 */
internal object FirebaseCloudMessagingRepositoryFactory : (j_2<*>) -> FirebaseCloudMessagingRepository {
    override fun invoke(singleton: j_2<*>) = FirebaseCloudMessagingRepository()
}
