/*
 * Builds a RemoteConfigFetcher on each call and fills its remoteConfigRepository parameter with
 * the untagged ReviewPromptStorage binding looked up through the direct DI.
 */
package app.di3

import app.repository.ReviewPromptStorage
import app.update.RemoteConfigFetcher
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

/**
 * Lookup provider for RemoteConfigFetcher
 */
object ProviderP0 : (NoArgBindingDI<*>) -> RemoteConfigFetcher {
    override fun invoke(provider: NoArgBindingDI<*>): RemoteConfigFetcher {
        // The parameter name and the resolved type differ. The argument is whatever is bound for
        // ReviewPromptStorage, and ProviderQ0 resolves that same binding.
        return RemoteConfigFetcher(
            remoteConfigRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<ReviewPromptStorage>() {}.superType
                    ) as JVMTypeToken<ReviewPromptStorage>, ReviewPromptStorage::class.java
                ),
                null
            ) as ReviewPromptStorage
        )
    }
}
