package app.di3

import app.odometer.usecase.OdometerLogFetch
import app.repository.OdometerLogRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

internal class SingleDependencyWrapperProvider: Lambda<OdometerLogFetch>(1), (NoArgBindingDI<*>) -> OdometerLogFetch {

    /**
     * Builds OdometerLogFetch over OdometerLogRepository with its own token class instead of
     * SingleDependencyProviderToken, although both tokens name the same type.
     */
    override fun invoke(provider: NoArgBindingDI<*>): OdometerLogFetch {
        // The dependency is looked up in the container by its generic type token.
        return OdometerLogFetch(
            odometerLogRepository = provider.directDI.Instance(
                d_2(r_2.f(SingleDependencyWrapperProviderToken().a()) as i_2<OdometerLogRepository>, OdometerLogRepository::class.java),
                null
            )
        )
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> OdometerLogFetch = SingleDependencyWrapperProvider()
    }
}
