package app.di3

import app.repository.ReviewPromptStorage
import app.update.RemoteConfigFetcher
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import org.kodein.type.JVMTypeToken
import app.stub.o_2
import org.kodein.type.typeToken

/**
 * Lookup provider for RemoteConfigFetcher
 */
object ProviderP0 : (NoArgBindingDI<*>) -> RemoteConfigFetcher {
    /**
     * Every call repeats the ReviewPromptStorage lookup; this object holds no state.
     */
    override fun invoke(provider: NoArgBindingDI<*>): RemoteConfigFetcher {
        // The cast throws if the result is null or not a ReviewPromptStorage.
        return RemoteConfigFetcher(
            remoteConfigRepository = provider.directDI.Instance(
                d_2(
                    typeToken(
                        object : o_2<ReviewPromptStorage>() {}.superType
                    ) as JVMTypeToken<ReviewPromptStorage>, ReviewPromptStorage::class.java
                ),
                null
            ) as ReviewPromptStorage
        )
    }
}
