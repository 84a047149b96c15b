package app.di3

import app.repository.ReviewPromptStorage
import app.resources.ResourcesProvider
import app.update.AppUpdateChecker
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.o_2
import app.stub.r_2

/**
 * Lookup provider for AppUpdateChecker
 */
object ProviderQ0 : (NoArgBindingDI<*>) -> AppUpdateChecker {
    /**
     * Two lookups run in argument order; both pass null as the second argument.
     */
    override fun invoke(provider: NoArgBindingDI<*>): AppUpdateChecker {
        // If either cast fails on a null or wrong type, it throws before AppUpdateChecker is
        // created.
        return AppUpdateChecker(
            remoteConfigRepository = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<ReviewPromptStorage>() {}.a()
                    ) as i_2<ReviewPromptStorage>, ReviewPromptStorage::class.java
                ),
                null
            ) as ReviewPromptStorage,
            resourcesProvider = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<ResourcesProvider>() {}.a()
                    ) as i_2<ResourcesProvider>, ResourcesProvider::class.java
                ),
                null
            ) as ResourcesProvider
        )
    }
}
