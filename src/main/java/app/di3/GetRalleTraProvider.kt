/*
 * Builds a new GetRalleTra on each call from a GetCurrentUserUseCase and a RalleTraRepository.
 * They are resolved in that order because the constructor takes them by position.
 */
package app.di3

import app.ralletra.GetRalleTra
import app.repository.RalleTraRepository
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Builds GetRalleTra from instances resolved in the DI container.
internal class GetRalleTraProvider internal constructor() : Lambda<GetRalleTra>(1), Function1<NoArgBindingDI<out Any>, GetRalleTra> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): GetRalleTra {
        // A new token object is created on every call only to read its generic supertype for the
        // lookup key.
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(GetRalleTraProviderTokenFirst().superType), GetCurrentUserUseCase::class.java), null) as GetCurrentUserUseCase
        val second = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(GetRalleTraProviderTokenSecond().superType), RalleTraRepository::class.java), null) as RalleTraRepository
        return GetRalleTra(first, second)
    }
    
    companion object {
        /**
         * One stateless provider object, created when the companion initializes.
         */
        val instance = GetRalleTraProvider()
    }
}
