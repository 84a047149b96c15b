package app.di3

import app.domain.tripdetails.TripDurationUseCase
import app.repository.TripRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

/**
 * Wraps the untagged TripRepository binding. A null or mistyped result fails the cast and throws.
 */
internal object SingletonProvider0: Function1<NoArgBindingDI<out Any>, TripDurationUseCase> {
    
    override fun invoke(singleton: NoArgBindingDI<out Any>): TripDurationUseCase {

        val first = singleton
            .directDI
            .Instance(d_2(r_2.f(GenericTypeToken0().a()) as i_2<TripRepository>, TripRepository::class.java), null) as TripRepository

        return TripDurationUseCase(

            tripDetailsRepository = first,
        )
    }
}
