/*
 * Builds a TripDurationUseCase for a Kodein no-arg binding from one untagged TripRepository
 * resolved through directDI.
 */
package app.di3

import app.domain.tripdetails.TripDurationUseCase
import app.repository.TripRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object SingletonProvider0: Function1<NoArgBindingDI<out Any>, TripDurationUseCase> {
    
    override fun invoke(singleton: NoArgBindingDI<out Any>): TripDurationUseCase {

        // GenericTypeToken0 supplies the TripRepository type. The null tag picks the untagged
        // binding, not the "Realm"-tagged one, and Kodein throws if the untagged binding is
        // absent.
        val first = singleton
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(GenericTypeToken0().superType) as JVMTypeToken<TripRepository>, TripRepository::class.java), null) as TripRepository

        return TripDurationUseCase(

            tripDetailsRepository = first,
        )
    }
}
