package app.di3

import app.repository.ReviewPromptStorage
import app.update.RemoteConfigFetcher
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.o_2
import app.stub.r_2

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
                    r_2.f(
                        object : o_2<ReviewPromptStorage>() {}.a()
                    ) as i_2<ReviewPromptStorage>, ReviewPromptStorage::class.java
                ),
                null
            ) as ReviewPromptStorage
        )
    }
}
