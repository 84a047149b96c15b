/*
 * Produces an AppUpdateChecker from two untagged bindings, ReviewPromptStorage for
 * remoteConfigRepository and ResourcesProvider, both resolved through the direct DI on each
 * invocation.
 */
package app.di3

import app.repository.ReviewPromptStorage
import app.resources.ResourcesProvider
import app.update.AppUpdateChecker
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

/**
 * Lookup provider for AppUpdateChecker
 */
object ProviderQ0 : (NoArgBindingDI<*>) -> AppUpdateChecker {
    override fun invoke(provider: NoArgBindingDI<*>): AppUpdateChecker {
        // Arguments are resolved left to right, so ReviewPromptStorage is fetched before
        // ResourcesProvider. It is the same binding ProviderP0 hands to RemoteConfigFetcher, and
        // the null tag in both lookups keeps tagged variants out.
        return AppUpdateChecker(
            remoteConfigRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<ReviewPromptStorage>() {}.superType
                    ) as JVMTypeToken<ReviewPromptStorage>, ReviewPromptStorage::class.java
                ),
                null
            ) as ReviewPromptStorage,
            resourcesProvider = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<ResourcesProvider>() {}.superType
                    ) as JVMTypeToken<ResourcesProvider>, ResourcesProvider::class.java
                ),
                null
            ) as ResourcesProvider
        )
    }
}
