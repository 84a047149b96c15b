package app.di3

import app.ralletra.DeleteRalleTra
import app.repository.RalleTraRepository
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.r_2

/**
 * Builds DeleteRalleTra from GetCurrentUserUseCase and RalleTraRepository; both are
 * fetched from di on every invoke.
 */
object PairProvider3 : Function1<NoArgBindingDI<*>, DeleteRalleTra> {
    operator override fun invoke(di: NoArgBindingDI<*>): DeleteRalleTra {
        val getCurrentUserUseCase: GetCurrentUserUseCase = di.directDI.Instance(d_2(r_2.f(GetCurrentUserUseCaseTypeRef().a()), GetCurrentUserUseCase::class.java), null)
        val ralleTraRepository: RalleTraRepository = di.directDI.Instance(d_2(r_2.f(RalleTraRepositoryTypeRef().a()), RalleTraRepository::class.java), null)
        return DeleteRalleTra(getCurrentUserUseCase, ralleTraRepository)
    }
}
