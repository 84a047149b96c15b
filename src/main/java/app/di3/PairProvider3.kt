/*
 * Supplies DeleteRalleTra to a Kodein no-argument binding. GetCurrentUserUseCase is keyed by
 * GetCurrentUserUseCaseTypeRef, the reference ServicePairProvider also uses. RalleTraRepository is
 * keyed by RalleTraRepositoryTypeRef, not WrapperProvider7's reference.
 */
package app.di3

import app.ralletra.DeleteRalleTra
import app.repository.RalleTraRepository
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

/**
 * Builds DeleteRalleTra from GetCurrentUserUseCase and RalleTraRepository; both are
 * fetched from di on every invoke.
 */
object PairProvider3 : Function1<NoArgBindingDI<*>, DeleteRalleTra> {
    operator override fun invoke(di: NoArgBindingDI<*>): DeleteRalleTra {
        val getCurrentUserUseCase: GetCurrentUserUseCase = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(GetCurrentUserUseCaseTypeRef().superType), GetCurrentUserUseCase::class.java), null)
        // If no binding matches, Instance throws and DeleteRalleTra is never built.
        val ralleTraRepository: RalleTraRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalleTraRepositoryTypeRef().superType), RalleTraRepository::class.java), null)
        return DeleteRalleTra(getCurrentUserUseCase, ralleTraRepository)
    }
}
