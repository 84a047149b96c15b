package app.di3

import app.health.AppHealthHolder
import app.health.repository.AppHealthRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.r_2

/**
 * Builds an AppHealthHolder from the AppHealthRepository fetched through
 * AppHealthRepositoryTypeRef on each call.
 */
object WrapperProvider3 : Function1<NoArgBindingDI<*>, AppHealthHolder> {
    operator override fun invoke(di: NoArgBindingDI<*>): AppHealthHolder {
        val appHealthRepository: AppHealthRepository = di.directDI.Instance(d_2(r_2.f(AppHealthRepositoryTypeRef().a()), AppHealthRepository::class.java), null)
        return AppHealthHolder(appHealthRepository)
    }
}
