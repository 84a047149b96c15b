package app.di3

import app.ralletra.UpdateRalleTra
import app.repository.RalleTraRepository
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

/**
 * Builds an UpdateRalleTra from a RalleTraRepository, looked up anew through di on
 * each invoke.
 */
object WrapperProvider7 : Function1<NoArgBindingDI<*>, UpdateRalleTra> {
    operator override fun invoke(di: NoArgBindingDI<*>): UpdateRalleTra {
        val ralleTraRepository: RalleTraRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(WrapperProvider7RalleTraRepositoryTypeRef().superType), RalleTraRepository::class.java), null)
        return UpdateRalleTra(ralleTraRepository)
    }
}
