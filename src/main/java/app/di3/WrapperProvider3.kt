/*
 * Builds AppHealthHolder for a Kodein no-argument binding. On every invoke it resolves
 * AppHealthRepository via AppHealthRepositoryTypeRef with no tag and passes it as the holder's
 * only constructor argument.
 */
package app.di3

import app.health.AppHealthHolder
import app.health.repository.AppHealthRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

object WrapperProvider3 : Function1<NoArgBindingDI<*>, AppHealthHolder> {
    operator override fun invoke(di: NoArgBindingDI<*>): AppHealthHolder {
        val appHealthRepository: AppHealthRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(AppHealthRepositoryTypeRef().superType), AppHealthRepository::class.java), null)
        return AppHealthHolder(appHealthRepository)
    }
}
