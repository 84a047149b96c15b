/*
 * Supplies TorraNixHolder to a Kodein no-argument binding. PairProvider2 and QuadProvider resolve
 * the same repository type through LocationTagRepositoryTypeRef and
 * QuadProviderLocationTagRepositoryTypeRef.
 */
package app.di3

import app.locationtag.LocationTagRepository
import app.locationtag2.TorraNixHolder
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

/**
 * Builds a TorraNixHolder over app.locationtag's LocationTagRepository, looked up through this
 * provider's own TypeRef.
 */
object WrapperProvider6 : Function1<NoArgBindingDI<*>, TorraNixHolder> {
    operator override fun invoke(di: NoArgBindingDI<*>): TorraNixHolder {
        // A new TypeRef object is made on every call; only its superType feeds the lookup, with no
        // tag.
        val locationTagRepository: LocationTagRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(WrapperProvider6LocationTagRepositoryTypeRef().superType), LocationTagRepository::class.java), null)
        return TorraNixHolder(locationTagRepository)
    }
}
