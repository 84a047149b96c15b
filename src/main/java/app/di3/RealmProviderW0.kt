package app.di3

import app.domain.tripdetails.GetTripDetailsUseCase
import app.repository.TripRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

internal object RealmProviderW0: Function1<NoArgBindingDI<out Any>, GetTripDetailsUseCase> {
    
    override fun invoke(singleton: NoArgBindingDI<out Any>): GetTripDetailsUseCase {

        // The null tag selects the untagged binding. Swapping null and "Realm" swaps which
        // repository fills each parameter.
        val first = singleton
            .directDI
            .Instance(d_2(r_2.f(RealmTypeTokenW0B().a()) as i_2<TripRepository>, TripRepository::class.java), null) as TripRepository

        // same type, resolved through the binding tagged "Realm"
        val second = singleton
            .directDI
            .Instance(d_2(r_2.f(RealmTypeTokenW0A().a()) as i_2<TripRepository>, TripRepository::class.java), "Realm") as TripRepository

        return GetTripDetailsUseCase(

            tripDetailsRepository = first,
            tripDetailsRepositoryRealm = second,
        )
    }
}
