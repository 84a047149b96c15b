package app.di3

import app.odometer.usecase.UpsertOdometerLog
import app.repository.OdometerLogRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

internal class SingleDependencyProvider: Lambda<UpsertOdometerLog>(1), (NoArgBindingDI<*>) -> UpsertOdometerLog {

    /**
     * Resolves OdometerLogRepository through SingleDependencyProviderToken. The cast is erased, so
     * that token's type argument must stay OdometerLogRepository, or a later cast fails.
     */
    override fun invoke(provider: NoArgBindingDI<*>): UpsertOdometerLog {
        // The dependency is looked up in the container by its generic type token.
        return UpsertOdometerLog(
            odometerLogRepository = provider.directDI.Instance(
                d_2(r_2.f(SingleDependencyProviderToken().a()) as i_2<OdometerLogRepository>, OdometerLogRepository::class.java),
                null
            )
        )
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> UpsertOdometerLog = SingleDependencyProvider()
    }
}
