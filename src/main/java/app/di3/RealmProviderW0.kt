/*
 * Builds a GetTripDetailsUseCase from two TripRepository instances resolved through the binding's
 * directDI. One comes from the untagged binding and the other from the binding tagged "Realm", so
 * both bindings must be registered.
 */
package app.di3

import app.domain.tripdetails.GetTripDetailsUseCase
import app.repository.TripRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object RealmProviderW0: Function1<NoArgBindingDI<out Any>, GetTripDetailsUseCase> {
    
    override fun invoke(singleton: NoArgBindingDI<out Any>): GetTripDetailsUseCase {

        // This is the untagged lookup. Because both values share one type, only the tag separates
        // them.
        val first = singleton
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(RealmTypeTokenW0B().superType) as JVMTypeToken<TripRepository>, TripRepository::class.java), null) as TripRepository

        // same type, resolved through the binding tagged "Realm"
        val second = singleton
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(RealmTypeTokenW0A().superType) as JVMTypeToken<TripRepository>, TripRepository::class.java), "Realm") as TripRepository

        // The untagged repository goes to tripDetailsRepository and the tagged one to
        // tripDetailsRepositoryRealm. Swapping them would compile silently.
        return GetTripDetailsUseCase(

            tripDetailsRepository = first,
            tripDetailsRepositoryRealm = second,
        )
    }
}
